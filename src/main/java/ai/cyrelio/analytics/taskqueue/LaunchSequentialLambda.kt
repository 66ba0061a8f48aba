package ai.cyrelio.analytics.taskqueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

class LaunchSequentialLambda(
    val block: suspend CoroutineScope.() -> Any?
) {
    /**
     * Like AsyncSequentialLambda but drops the block's result; exceptions still propagate.
     */
    suspend operator fun invoke() {
        // Blocks the calling thread until the block has finished
        runBlocking {
            LaunchSequentialInnerLambda(block).invokeSuspend(this)
        }
    }
}
