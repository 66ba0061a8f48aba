/*
 * Accepts an event whose "#app_id" equals appId, or that lacks one.
 */
package ai.cyrelio.analytics.core

import org.json.JSONObject

internal class AppIdFilter(private val appId: String) : (JSONObject) -> Boolean {
    override fun invoke(event: JSONObject): Boolean = event.optString("#app_id", appId) == appId
}
