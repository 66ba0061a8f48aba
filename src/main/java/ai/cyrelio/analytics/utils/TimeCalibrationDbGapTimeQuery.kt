/*
 * Suspends until GetLatestGapTimeCoroutine, started through CoroutineUtils with ConfigRepository,
 * returns the latest gap time.
 */
package ai.cyrelio.analytics.utils

import ai.cyrelio.analytics.data.GetLatestGapTimeCoroutine
import monitor.MonitorHelper
import app.storage.ConfigRepository
import app.task2.CoroutineUtils

internal suspend fun TimeCalibration.dbGapTime(): Long {
    val helper: MonitorHelper = MonitorHelper.instance ?: throw IllegalStateException("Call DT.init first")
    val repository = ConfigRepository.get()
    val request = GetLatestGapTimeCoroutine(helper, null)
    // A result that is null or not a Long makes this cast throw.
    return CoroutineUtils.async(repository, request).deferred.await() as Long
}
