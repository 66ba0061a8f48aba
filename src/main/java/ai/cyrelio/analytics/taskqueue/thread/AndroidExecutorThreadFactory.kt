/*
 * Creates and starts a HandlerThread named Android-Executor on each call.
 */
package ai.cyrelio.analytics.taskqueue.thread

import android.os.HandlerThread

/**
 * Android端线程工厂类
 * 用于创建 Android-Executor 线程
 */
object AndroidExecutorThreadFactory : () -> Thread {
    /**
     * 创建一个新的线程
     * 
     * @return 新创建的Thread对象，已启动运行
     */
    override fun invoke(): Thread {
        // Started here so callers can take its Looper.
        return HandlerThread("Android-Executor", 1)
            .apply { start() }
    }
    
}
