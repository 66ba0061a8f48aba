package ai.cyrelio.analytics.taskqueue.thread

import android.os.Handler
import android.os.HandlerThread
import executor.AndroidExecutor

/**
 * Android端的Handler工厂类
 * 用于创建Android-Executor线程上的Handler实例
 */
object AndroidExecutorHandlerFactory : () -> Handler {
    /**
     * 创建一个新的Android处理程序
     * 
     * 该函数使用已启动的 Android-Executor 线程的 Looper 创建处理程序
     * 
     * @return 新创建的Handler对象
     */
    override fun invoke(): Handler {
        // Throws ClassCastException unless handlerThread holds a HandlerThread; each call builds a
        // new Handler on that shared looper.
        return Handler((AndroidExecutor.handlerThread.value as HandlerThread).looper)
    }
    
}
