/*
 * Gets an Int by passing a QueryDataCountCoroutine built from the config to
 * CoroutineUtils.createAsyncBlock and awaiting the result.
 */
package ai.cyrelio.analytics.taskqueue

import ai.cyrelio.analytics.data.QueryDataCountCoroutine
import app.storage.ConfigRepository
import app.monitor.Coordinator
import app.task2.CoroutineUtils

class MonitorQueueCountLambda {
    suspend fun invokeSuspend(): Int {
        // Fails at once with IllegalStateException while ConfigRepository.instance is still null.
        val config = ConfigRepository.instance ?: throw IllegalStateException("Call DT.init first")
        return CoroutineUtils.createAsyncBlock(
            Coordinator.get(),
            QueryDataCountCoroutine(config)
        ).deferred.await()
    }
}
