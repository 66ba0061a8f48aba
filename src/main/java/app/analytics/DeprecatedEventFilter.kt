/*
 * Drops events from a batch when settings mark their names as deprecated, and collects per-event
 * rules for deprecated parameters. loadDeprecatedEvents fills deprecatedEvents and deprecatedRules
 * from a JSON string held in the settings object. processEvents removes matching events from the
 * list in place, but only while enabled is true, and neither method sets that flag. Both methods
 * return early when CrashGuard reports a crash for this filter and pass any throwable to
 * CrashGuard.
 */
package app.analytics

import com.facebook.appevents.AppEvent
import com.facebook.internal.g0_2
import com.facebook.internal.v_2
import com.facebook.l_2
import crashguard.CrashGuard
import org.json.JSONObject

object DeprecatedEventFilter {
    @JvmField
    var enabled = false
    @JvmField
    val deprecatedRules = ArrayList<DeprecatedRule>()
    @JvmField
    val deprecatedEvents = HashSet<String>()

    // Removes events whose names are deprecated
    @JvmStatic
    fun processEvents(events: ArrayList<AppEvent>) {
        if (CrashGuard.isCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator lets the list shrink during the loop without a
            // ConcurrentModificationException.
            val it: MutableIterator<AppEvent> = events.iterator()
            while (it.hasNext()) {
                val event: AppEvent = it.next()
                if (this.deprecatedEvents.contains(event.c())) {
                    it.remove()
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(DeprecatedEventFilter::class.java, e)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            try {
                val appID = l_2.b()
                val settings = v_2.k(appID, false)
                if (settings == null) {
                    return
                }
                val restrictiveParams = settings.m
                // A null or empty string returns before the clears, so the sets from an earlier
                // load stay in place.
                if (restrictiveParams == null || restrictiveParams.length <= 0) {
                    return
                }
                val json = JSONObject(restrictiveParams)
                // Both the rules and the deprecated event names are rebuilt on each load.
                deprecatedRules.clear()
                deprecatedEvents.clear()
                for (key in json.keys()) {
                    // A value that is not a JSON object makes getJSONObject throw. The inner catch
                    // then ends the load with the sets only partly rebuilt.
                    val value: JSONObject = json.getJSONObject(key) ?: continue
                    // For example,
                    // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["p"]}} puts "a"
                    // into deprecatedEvents and adds a rule for "b" built from its array.
                    if (value.optBoolean("is_deprecated_event")) {
                        deprecatedEvents.add(key)
                    } else {
                        val deprecatedParams = value.optJSONArray("deprecated_param")
                        val parameters: ArrayList<String> = java.util.ArrayList()
                        // The rule starts with an empty parameter list, which it keeps when
                        // deprecated_param is absent.
                        val deprecatedRule = DeprecatedRule(key, parameters)
                        if (deprecatedParams != null) {
                            deprecatedRule.params = g0_2.q(deprecatedParams)
                        }
                        deprecatedRules.add(deprecatedRule)
                    }
                }
            } catch (e: Exception) {
                // malformed settings are ignored
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
        }
    }
}
