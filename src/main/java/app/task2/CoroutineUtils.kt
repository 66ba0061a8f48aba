package app.task2

import ai.cyrelio.analytics.taskqueue.`b$a`
import ai.cyrelio.analytics.taskqueue.`b$c`
import app.dispatch.HttpClient
import app.monitor.Coordinator
import app.monitor.TaskQueue
import app.monitor.TaskSubmitter
import com.facebook.internal.g0_2
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import kotlinx.coroutines.e0_2
import kotlinx.coroutines.r1_2

object CoroutineUtils {
    @JvmField
    val taskQueueLock: HttpClient = HttpClient(2)

    @JvmField
    var pendingTasks: Int = 0

    @JvmField
    var activeTasks: Int = 0

    @JvmField
    var maxTasks: Int = 0

    @JvmField
    var isRunning = false

    @JvmStatic
    fun launchAsync(
        coroutineScope: Coordinator,
        task: Function2<*, *, *>
    ): e0_2 {
        return g0_2.g(coroutineScope, `b$a`(task, null))
    }

    @JvmStatic
    fun launchJob(
        coroutineScope: TaskQueue,
        task: Function2<*, *, *>
    ): r1_2 {
        // The job is started on the given TaskQueue scope, with the task wrapped as b$c.
        return g0_2.Y(coroutineScope, null, null, `b$c`(task, null), 3)
    }

    @JvmStatic
    fun createAsyncBlock(
        coroutineScope: Coordinator,
        block: Function2<*, *, *>
    ): TaskSubmitter {
        // The submitter keeps both the deferred result and the scope that launched it.
        return TaskSubmitter(launchAsync(coroutineScope, block), coroutineScope)
    }

    /**
     * A null handler returns null. Otherwise cls must be a non-null interface that this class's
     * loader can see, or newProxyInstance throws IllegalArgumentException.
     */
    @JvmStatic
    fun newProxy(cls: Class<*>?, invocationHandler: InvocationHandler?): Any? {
        return if (invocationHandler == null) {
            null
        } else cls!!.cast(
            Proxy.newProxyInstance(
                CoroutineUtils::class.java.classLoader,
                arrayOf(cls),
                invocationHandler
            )
        )
    }
}
