/*
 * Groups collected properties into three PropertyMap instances: common, per-event and active-user.
 * The companion holds the disabledKeys set that these helpers and PropertyMap.put check before
 * every write.
 */
package app.cyrelio.core

import org.json.JSONObject
import preset.PropertyStoreFactory

internal class PresetPropManager {
    val commonProps = PropertyMap()

    val eventProperties = PropertyMap()

    val activeUserProperties = PropertyMap()

    override fun toString(): String {
        return ("PresetPropManager(\n" + "\tdisableList: " + disabledKeys +
            ", \n" + "\teventProperties: " + eventProperties +
            "\n" + "\tactiveUserProperties: " + activeUserProperties +
            "\n)")
    }

    companion object {
        /**
         * Shared by every instance. A key added here is skipped by every put path, but a value
         * stored before the key was disabled stays in place.
         */
        val disabledKeys = HashSet<String>()

        /**
         * insert into the json object if the key is allowed
         */
        fun putJsonIfAllowed(jsonObject: JSONObject, key: String, value: Any?) {
            if (disabledKeys.contains(key)) return
            jsonObject.put(key, value)
        }

        /**
         * Like PropertyMap.put, this drops disabled keys, and a null value removes the key instead
         * of storing it.
         */
        fun putIfAllowed(map: LinkedHashMap<String, Any>, key: String, value: Any?) {
            if (disabledKeys.contains(key)) return
            if (value != null) {
                map[key] = value
            } else {
                map.remove(key)
            }
        }

        @Volatile
        var instance: PresetPropManager? = null

        val propertyStore = PropertyStoreFactory()
    }
}
