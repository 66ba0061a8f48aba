package ai.cyrelio.analytics.taskqueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

class AsyncSequentialLambda(
    val block: suspend CoroutineScope.() -> Any?
) {
    /**
     * Declared suspend yet never suspends; runBlocking ties up the calling thread throughout.
     */
    suspend operator fun invoke(): Any? {
        // Blocks the calling thread until the block has produced its result
        return runBlocking {

            AsyncSequentialInnerLambda(block).invokeSuspend(this)

        }
    }
}
