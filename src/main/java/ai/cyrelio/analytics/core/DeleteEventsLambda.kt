/*
 * Removes the given events by launching a CleanupBatchEventsCoroutine through the Coordinator,
 * wrapped in AsyncSequentialCatchingLambda.
 */
package ai.cyrelio.analytics.core

import ai.cyrelio.analytics.data.CleanupBatchEventsCoroutine
import ai.cyrelio.analytics.taskqueue.AsyncSequentialCatchingLambda
import concurrency.launchAsync
import app.storage.ConfigRepository
import app.monitor.Coordinator

internal suspend fun deleteEventsLambda(configRepository: ConfigRepository, events: List<String>): Any? {
    // An empty list is still handed to the cleanup coroutine unchanged.
    return Coordinator.get().launchAsync(
        AsyncSequentialCatchingLambda(CleanupBatchEventsCoroutine(configRepository, events, null), null)
    ).x()
}
