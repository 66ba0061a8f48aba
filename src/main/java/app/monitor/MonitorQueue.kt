package app.monitor

import ai.cyrelio.analytics.taskqueue.g
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.facebook.internal.g0_2
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import reporting.AdEventReporter

/**
 * Task queue that watches the other task queues and reports ad tracking state.
 *
 * Each of the three state fields is set back to 1 by a task posted to one of the
 * other queues.
 */
class MonitorQueue : TaskQueue("MonitorQueue") {

    /**
     * This field is written from the queue that runs InitTask(0). Volatile makes that write
     * visible to other threads.
     */
    @Volatile
    var primaryState: Int = 1
    @Volatile
    var secondaryState: Int = 1
    @Volatile
    var tertiaryState: Int = 1
    var started = false

    /**
     * Posts a task to each of the other queues and schedules a follow-up check after 60 seconds.
     */
    fun scheduleInit() {
        // Reports code 2014 when the counted value exceeds 100
        val queueDepth = g0_2.k0(g.b(null)) as Int?
        if (queueDepth != null && queueDepth > 100) {
            AdEventReporter.getErrorReporter().report(2014, "")
        }

        // Each queue gets its own task, so each state field reflects a single queue.
        TaskQueueProvider.getInstance().enqueue(InitTask(0))
        WorkerQueue.getInstance().enqueue(InitTask(1))
        Coordinator.getInstance().enqueue(InitTask(2))

        // The delayed TaskRunnable runs on the main looper 60000 ms after the three tasks were
        // queued.
        Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(this, 1), 60000L)
    }

    companion object {
        @Volatile
        var instance: MonitorQueue? = null

        /**
         * Reports whether limited ad tracking is enabled; a failure to read the
         * advertising id is reported the same way as tracking not being limited.
         */
        @JvmStatic
        fun reportAdIdTracking(context: Context) {
            try {
                // This call blocks, and Play services refuses it on the main thread. Any
                // exception, including that one, is reported as 2016.
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                val event = if (adInfo.isLimitAdTrackingEnabled) 2015 else 2016
                AdEventReporter.getErrorReporter().report(event, "")
            } catch (e: Exception) {
                AdEventReporter.getErrorReporter().report(2016, "")
            }
        }
    }
}
