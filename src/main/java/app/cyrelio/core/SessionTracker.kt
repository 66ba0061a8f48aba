/*
 * Holds one session with an id from e_2.c() and start and end times that can be read under a lock.
 * The shared instance is built lazily.
 */
package app.cyrelio.core

import ai.cyrelio.analytics.data.SetLatestGapTimeCoroutine
import ai.cyrelio.analytics.data.SetLatestNetTimeCoroutine
import android.content.Context
import app.monitor.Coordinator
import app.storage.ConfigRepository
import app.task2.CoroutineUtils
import com.bumptech.glide.e_2
import config.AnalyticsLogger
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read

class SessionTracker {
    val sessionId: String

    @Volatile
    var startTime: Long = 0

    @Volatile
    var endTime: Long = 0

    var elapsed: Long = 0

    val lock = ReentrantReadWriteLock()

    val started = AtomicBoolean(false)

    @Suppress("DEPRECATION")
    val lockedStartTime: Long
        get() {
            // Reads the field while holding the read lock, so the read waits for any current
            // holder of the write lock. lockedEndTime works the same way.
            lock.read {
                return this.startTime
            }
        }

    @Suppress("DEPRECATION")
    val lockedEndTime: Long
        get() {
            lock.read {
                return this.endTime
            }
        }

    init {
        sessionId = e_2.c()
        val context: Context = AnalyticsLogger.get().context
        val packageName = e_2.e(context)
        // Only when the context's package name equals the value from e_2.e does construction
        // launch the two repository jobs with 0L. If ConfigRepository.instance is null,
        // checkNotNull throws IllegalStateException.
        if (context.packageName == packageName) {
            val netTimeRepository = ConfigRepository.instance
            checkNotNull(netTimeRepository) { "Call DT.init first" }
            CoroutineUtils.launchJob(Coordinator.get(),
                SetLatestNetTimeCoroutine(netTimeRepository, 0L, null))
            val gapTimeRepository = ConfigRepository.instance
            checkNotNull(gapTimeRepository) { "Call DT.init first" }
            CoroutineUtils.launchJob(Coordinator.get(),
                SetLatestGapTimeCoroutine(gapTimeRepository, 0L, null))
        }
    }

    companion object {
        /**
         * SYNCHRONIZED mode means only one thread runs the constructor, so its jobs are launched
         * once for the shared instance.
         */
        val lazyInstance = lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED) { SessionTracker() }
    }
}
