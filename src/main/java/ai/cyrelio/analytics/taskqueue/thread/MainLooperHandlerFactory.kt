/*
 * Supplies a new Handler bound to the main Looper, so work posted to it runs on the main thread.
 */
package ai.cyrelio.analytics.taskqueue.thread

import android.os.Handler
import android.os.Looper

/**
 * 主线程处理器工厂类
 * 用于创建主线程的Handler实例
 */
object MainLooperHandlerFactory : () -> Handler {
    /**
     * 创建并返回主线程的Handler实例
     * 
     * @return Handler 主线程的Handler对象
     */
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
    
}
