/*
 * Invokes a suspend block with the given scope as its receiver and returns its value unchanged.
 */
package ai.cyrelio.analytics.taskqueue

import kotlinx.coroutines.CoroutineScope

class AsyncSequentialInnerLambda(
    val block: suspend CoroutineScope.() -> Any?
) {

    suspend fun invokeSuspend(scope: CoroutineScope): Any? {

        return block(scope)
    }
}
