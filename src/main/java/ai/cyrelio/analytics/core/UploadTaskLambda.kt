/*
 * Reads stored events through ReadEventsDataFromDbCoroutine with the manager's configRepository
 * and 10, launched via the Coordinator.
 */
package ai.cyrelio.analytics.core

import ai.cyrelio.analytics.data.ReadEventsDataFromDbCoroutine
import ai.cyrelio.analytics.taskqueue.AsyncSequentialCatchingLambda
import concurrency.launchAsync
import app.monitor.Coordinator
import app.init.EventUploadManager

internal suspend fun uploadTask(manager: EventUploadManager): Any? {
    val repo = manager.configRepository

    // uploadDataTimeout wraps this in a 5000 ms limit and gets null when the limit runs out.
    return Coordinator.get().launchAsync(
        AsyncSequentialCatchingLambda(ReadEventsDataFromDbCoroutine(repo, 10, null), null)
    ).x()
}
