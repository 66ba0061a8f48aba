/*
 * Handles a switch to foreground or to background. In the foreground it records timestamp as
 * tracker.startTime and sets a fresh "#session_id". If a config repository exists, it launches an
 * async block whose i$f step receives timestamp, fromBackground, reason and tracker. In the
 * background, when SessionEnd is on, it works out the session duration, saves lastTimestamp for
 * the next session start's background duration, resets startTime and reports "#session_end".
 */
package app.init

import ai.cyrelio.analytics.core.`i$f`
import ai.cyrelio.analytics.core.`i$g`
import ai.cyrelio.analytics.data.`b$o`
import ai.cyrelio.analytics.utils.PresetEvent
import android.os.SystemClock
import app.cyrelio.core.PresetPropManager
import app.monitor.Coordinator
import app.report.AdEventReporter
import app.task2.CoroutineUtils
import org.json.JSONObject
import java.util.Random

class SessionStateTask(
    private val tracker: CyreLioInit,
    private val foreground: Boolean,
    private val timestamp: Long,
    private val fromBackground: Boolean,
    private val reason: String?,
) : Runnable {
    override fun run() {
        val isForeground = foreground
        PresetPropManager.getInstance()?.eventProperties?.put("#is_foreground", isForeground)
        if (foreground) {
            tracker.startTime = timestamp
            // New session id made of 16 random hex digits
            val rand = StringBuilder()
            // Runs 16 times, each adding one hex digit from 0 to f from a new Random.
            for (i in 0..15) {
                rand.append(Integer.toHexString(Random().nextInt(16)))
            }
            val sessionId = rand.toString()
            PresetPropManager.getInstance()?.eventProperties?.put("#session_id", sessionId)
            val configRepository = tracker.configRepository
            if (configRepository != null) {
                val coordinator = Coordinator.get()
                val createAsyncBlock = CoroutineUtils.createAsyncBlock(
                    coordinator,
                    `b$o`(configRepository, null)
                )
                createAsyncBlock.launch(`i$f`(timestamp, fromBackground, reason, tracker, null))
            }
        } else if (PresetEvent.SessionEnd.isOn()) {
            val reporter = AdEventReporter.instance()
            val eventData = JSONObject()
            // A startTime of 0 means no open session, so no duration is added, but the event is
            // still reported.
            if (tracker.startTime != 0L) {
                tracker.lastTimestamp = SystemClock.elapsedRealtime()
                val sessionDur = tracker.lastTimestamp - tracker.startTime
                if (PresetPropManager.getInstance() != null) {
                    PresetPropManager.putJsonIfAllowed(eventData, "#session_duration", sessionDur)
                } else {
                    eventData.put("#session_duration", sessionDur)
                }
                // The reset means a second background switch, with no foreground switch in
                // between, reports no duration.
                tracker.startTime = 0
            }
            reporter.track(
                "#session_end",
                timestamp,
                "track",
                true,
                eventData,
                `i$g`(tracker)
            )
        }
    }
}
