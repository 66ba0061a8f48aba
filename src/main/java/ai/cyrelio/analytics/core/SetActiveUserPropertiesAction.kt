/*
 * Reports properties that may be set only once. Names already saved are stripped from the incoming
 * JSON, and the remaining keys are appended to the saved comma-separated list. That list is
 * persisted through a launched job, and the remaining properties are tracked as a "#user_set_once"
 * event.
 */
package ai.cyrelio.analytics.core

import ai.cyrelio.analytics.data.SetUserSetOncePropsCoroutine
import kotlinx.coroutines.CoroutineScope
import app.monitor.Coordinator
import org.json.JSONObject
import reporting.AdEventReporter
import app.storage.ConfigRepository
import tasks.launchJob

class SetActiveUserPropertiesAction(
    private val timestamp: Long,
    private val cyreLio: ConfigRepository,
    private val activeUserProperties: JSONObject
) {
    suspend operator fun invoke(scope: CoroutineScope, savedUserSetOncePropsJSONString: String) {
        // Splitting does not trim, so a saved name with spaces around it never matches a key; an
        // empty saved string yields a single empty name.
        val savedUserSetOnceProps = savedUserSetOncePropsJSONString.split(",")
        // Properties already set once are not sent again
        for (p in savedUserSetOnceProps) {
            // This changes the JSONObject passed to the constructor in place.
            activeUserProperties.remove(p)
        }
        if (activeUserProperties.length() > 0) {
            val builder = StringBuilder(savedUserSetOncePropsJSONString)
            val keys = activeUserProperties.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // For example, saved "a,b" plus new keys c and d gives "a,b,c,d", and an empty
                // saved string gets no leading comma.
                if (builder.isNotEmpty()) {
                    builder.append(",")
                }
                builder.append(key)
            }
            // Remember the names of all properties set once so far
            val userSetOncePropsJSONString = builder.toString()
            Coordinator.get().launchJob(
                SetUserSetOncePropsCoroutine(
                    cyreLio,
                    userSetOncePropsJSONString
                )
            )
            // The persist job is launched, not awaited, before the event is tracked.
            AdEventReporter.get().track("#user_set_once", activeUserProperties, timestamp)
        }
    }
}
