/*
 * Runs a suspend block in the given scope and wraps its value, or any exception it throws, in a
 * Result.
 */
package ai.cyrelio.analytics.taskqueue

import kotlinx.coroutines.CoroutineScope

class AsyncSequentialCatchingLambda(
    val block: suspend CoroutineScope.() -> Any?
) {
    suspend fun invokeSuspend(scope: CoroutineScope): Result<Any?> {
        return scope.runCatching {
            block(this)
        }
    }
}
