/*
 * Event filter that accepts every JSONObject, whatever its contents.
 */
package ai.cyrelio.analytics.core

import org.json.JSONObject

internal object AlwaysTrueFilter : (JSONObject) -> Boolean {
    override fun invoke(event: JSONObject): Boolean = true
}
