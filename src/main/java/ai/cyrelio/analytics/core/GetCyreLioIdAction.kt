/*
 * Fetches an id asynchronously by running GetDtIdCoroutine on the Coordinator and suspending until
 * its deferred result arrives.
 */
package ai.cyrelio.analytics.core

import ai.cyrelio.analytics.data.GetDtIdCoroutine
import kotlinx.coroutines.CoroutineScope
import app.monitor.Coordinator
import app.init.CyreLioInit
import tasks.createAsyncBlock

class GetCyreLioIdAction(
    private val manager: CyreLioInit
) {

    suspend operator fun invoke(scope: CoroutineScope): String? {
        // Returns null at once, without launching anything, when the manager has no config
        // repository.
        val info = manager.configRepository ?: return null

        return Coordinator.get().createAsyncBlock(
            GetDtIdCoroutine(info)
        ).deferred.await()
    }
}
