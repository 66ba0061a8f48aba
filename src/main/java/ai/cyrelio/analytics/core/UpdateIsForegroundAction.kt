/*
 * Holds a session's timestamp, flag, id and init manager, and on invocation posts a
 * SessionStartTask to the TaskQueueProvider queue.
 */
package ai.cyrelio.analytics.core

import kotlinx.coroutines.CoroutineScope
import app.monitor.TaskQueueProvider
import app.init.CyreLioInit
import app.init.SessionStartTask

class UpdateIsForegroundAction(
    private val timestamp: Long,
    private val foregroundFlag: Boolean,
    private val sessionId: String,
    private val manager: CyreLioInit
) {

    suspend operator fun invoke(scope: CoroutineScope, isForeground: Boolean) {
        val queue = TaskQueueProvider.get()

        // Along with the stored values, the task receives the caller's foreground state and
        // coroutine scope, and the stored foregroundFlag is passed separately from isForeground.
        queue.post(
            SessionStartTask(
                isForeground, timestamp, scope, foregroundFlag, sessionId, manager
            )
        )
    }

}
