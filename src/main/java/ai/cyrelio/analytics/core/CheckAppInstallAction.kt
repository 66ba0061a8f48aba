/*
 * Wraps an install-referrer tracker and a context so that a caller can enqueue a StartupTask
 * carrying the foreground flag onto the queue from TaskQueueProvider.
 */
package ai.cyrelio.analytics.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import app.monitor.TaskQueueProvider
import app.init.InstallReferrerTracker
import app.init.StartupTask

class CheckAppInstallAction(
    private val manager: InstallReferrerTracker,
    private val context: Context
) {
    suspend operator fun invoke(scope: CoroutineScope, isForeground: Boolean) {
        val queue = TaskQueueProvider.get()
        // The task is only posted here, and the queue decides when it runs.
        queue.post(StartupTask(isForeground, manager, context))
    }

}
