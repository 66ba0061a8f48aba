/*
 * Builds and reports the "#session_start" event, only when that preset event is switched on. It
 * gathers the first-time flag, the resume-from-background flag, the start reason and the
 * background duration into a JSONObject. It writes them through PresetPropManager.putJsonIfAllowed
 * when a manager instance exists, and through plain put otherwise. The background duration comes
 * from tracker.startTime and tracker.lastTimestamp, both of which SessionStateTask sets.
 */
package app.init

import ai.cyrelio.analytics.core.`i$f$a`
import ai.cyrelio.analytics.utils.PresetEvent
import app.cyrelio.core.PresetPropManager
import app.report.AdEventReporter
import kotlinx.coroutines.z_2
import org.json.JSONObject

class SessionStartTask(
    private val notFirstLaunch: Boolean,
    private val startTime: Long,
    private val scope: z_2,
    private val fromBackground: Boolean,
    private val startReason: String?,
    private val tracker: CyreLioInit,
) : Runnable {
    override fun run() {
        if (PresetEvent.SessionStart.isOn()) {
            val isFirstTime = !notFirstLaunch
            val reporter = AdEventReporter.instance()
            val eventData = JSONObject()
            val manager = PresetPropManager.getInstance()
            if (manager != null) {
                PresetPropManager.putJsonIfAllowed(eventData, "#is_first_time", isFirstTime)
                PresetPropManager.putJsonIfAllowed(
                    eventData,
                    "#resume_from_background",
                    fromBackground
                )
                // Only an empty string and "{}" are skipped; any other value, including null, is
                // passed on.
                if (startReason != "" && startReason != "{}") {
                    PresetPropManager.putJsonIfAllowed(eventData, "#start_reason", startReason)
                }
                if (fromBackground) {
                    val bgTime = tracker.lastTimestamp
                    // A zero lastTimestamp means no session end has been recorded, so the duration
                    // is left out. For example, startTime 50000 and lastTimestamp 20000 give
                    // 30000.
                    if (bgTime != 0L) {
                        val bgDuration = tracker.startTime - bgTime
                        PresetPropManager.putJsonIfAllowed(
                            eventData,
                            "#background_duration",
                            bgDuration
                        )
                    }
                }
            } else {
                // This branch writes the same keys directly, with no allow-check.
                eventData.put("#is_first_time", isFirstTime)
                eventData.put("#resume_from_background", fromBackground)
                if (startReason != "" && startReason != "{}") {
                    eventData.put("#start_reason", startReason)
                }
                if (fromBackground) {
                    val bgTime = tracker.lastTimestamp
                    if (bgTime != 0L) {
                        val bgDuration = tracker.startTime - bgTime
                        eventData.put("#background_duration", bgDuration)
                    }
                }
            }
            reporter.track(
                "#session_start",
                startTime,
                "track",
                true,
                eventData,
                `i$f$a`(isFirstTime)
            )
        }
    }
}
