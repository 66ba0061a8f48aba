/*
 * On result code 0, clears the session id by putting null under "#session_id" in the preset event
 * properties, if that manager exists; other codes change nothing.
 */
package ai.cyrelio.analytics.core

import app.cyrelio.core.PresetPropManager
import app.init.CyreLioInit

class ClearSessionIdCallback(
    private val manager: CyreLioInit
) : (Int, String) -> Unit {

    override fun invoke(code: Int, message: String) {
        if (0 == code) {
            val eventProps = PresetPropManager.instance?.eventProperties
            eventProps?.put("#session_id", null)
        }
    }

}
