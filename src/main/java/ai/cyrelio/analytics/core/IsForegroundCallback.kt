/*
 * Result callback that launches a coroutine storing true for the first-session-start-inserted
 * flag, but only when the code is 0 and the flag passed to the constructor is true.
 */
package ai.cyrelio.analytics.core

import ai.cyrelio.analytics.data.SetIsFirstSessionStartInsertedCoroutine
import app.monitor.Coordinator
import app.storage.ConfigRepository
import tasks.launchAsync

class IsForegroundCallback(
    private val isForeground: Boolean
) : (Int, String) -> Unit {

    override fun invoke(code: Int, message: String) {
        if (0 == code && isForeground) {
            // A missing ConfigRepository instance throws IllegalStateException instead of skipping
            // the write.
            val cyreLio = ConfigRepository.instance ?:
                                     throw IllegalStateException("Call DT.init first")
            Coordinator.get().launchAsync(SetIsFirstSessionStartInsertedCoroutine(
                cyreLio, true
            ))
        }
    }

}
