/*
 * Invokes a suspend block with the given scope as its receiver and discards its value.
 */
package ai.cyrelio.analytics.taskqueue

import kotlinx.coroutines.CoroutineScope

class LaunchSequentialInnerLambda(
    val block: suspend CoroutineScope.() -> Any?
) {

    suspend fun invokeSuspend(scope: CoroutineScope) {
        block(scope)
    }


}
