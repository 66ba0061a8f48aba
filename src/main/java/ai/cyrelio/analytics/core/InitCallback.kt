/*
 * Result callback: on code 0 it launches a coroutine that stores true for the app-install-inserted
 * flag, then it clears the tracker's reported flag whatever the code.
 */
package ai.cyrelio.analytics.core

import ai.cyrelio.analytics.data.SetIsAppInstallInsertedCoroutine
import app.monitor.Coordinator
import app.init.InstallReferrerTracker
import app.storage.ConfigRepository
import tasks.launchAsync

class InitCallback(
    private val holder: InstallReferrerTracker
) : (Int, String) -> Unit {

    override fun invoke(code: Int, message: String) {
        if (0 == code) {
            // If there is no ConfigRepository instance, this throws IllegalStateException and the
            // reported-flag reset below never runs.
            val cyreLio = ConfigRepository.instance
                ?: throw IllegalStateException("Call DT.init first")
            Coordinator.get().launchAsync(SetIsAppInstallInsertedCoroutine(cyreLio, true))
        }
        holder.reported.set(false)
    }

}
