/*
 * Suspends until the submitted task's deferred completes, then passes the scope and that result to
 * the next block and returns the block's output.
 */
package ai.cyrelio.analytics.taskqueue

import app.function.IExecutableLambda
import kotlinx.coroutines.CoroutineScope
import app.monitor.TaskSubmitter

class AsyncTaskRescheduledLambda(
    val nextBlock: IExecutableLambda,
    val deferredTask: TaskSubmitter
) {

    suspend fun invokeSuspend(scopeValue: CoroutineScope): Any? {
        val result = deferredTask.deferred.await()
        return nextBlock(scopeValue, result)
    }
}
