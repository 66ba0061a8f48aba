/*
 * Reports properties that may be overwritten. It compares the incoming JSON with a previously
 * saved JSON string, uploads the merged full set to the repository, and tracks only new or changed
 * entries as a "#user_set" event.
 */
package ai.cyrelio.analytics.core

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import reporting.AdEventReporter
import app.storage.ConfigRepository

class SetLatestUserPropertiesAction(
    private val timestamp: Long,
    private val cyreLio: ConfigRepository,
    private val latestUserProps: JSONObject
) {
     suspend operator fun invoke(scope: CoroutineScope, userPropsString: String) {

        fun uploadProperties(properties: JSONObject) {
            cyreLio.uploadProperties(properties.toString())
        }

        // With nothing saved, the whole incoming object is uploaded even when it is empty, but the
        // event is tracked only if it has entries.
        if (userPropsString.isEmpty()) {
            uploadProperties(latestUserProps)
            if (latestUserProps.length() > 0) {
                AdEventReporter.get().track("#user_set", latestUserProps, timestamp)
            }
        } else {
            // Only properties that are new or changed are reported
            val oldUserProperties = JSONObject(userPropsString)
            val latestUserProperties = JSONObject()
            val keys = latestUserProps.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value: Any = latestUserProps[key]
                // Values are compared by equals; for example, old {a:1,b:2} and new {a:1,b:3}
                // upload {a:1,b:3} and track only {b:3}.
                if (oldUserProperties.has(key) && value == oldUserProperties[key]) {
                    continue
                }
                oldUserProperties.put(key, value)
                latestUserProperties.put(key, value)
            }
            // The merged object is uploaded even when nothing changed.
            uploadProperties(oldUserProperties)
            if (latestUserProperties.length() > 0) {
                AdEventReporter.get().track("#user_set", latestUserProperties, timestamp)
            }
        }
    }

}
