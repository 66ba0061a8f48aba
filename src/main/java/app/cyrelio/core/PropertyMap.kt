/*
 * Insertion-ordered map whose put ignores keys listed in PresetPropManager.disabledKeys and
 * removes a key when given null, so no stored value is null.
 */
package app.cyrelio.core

internal class PropertyMap {
    val entries = LinkedHashMap<String, Any>()
    fun put(key: String, value: Any?) {
        if (PresetPropManager.disabledKeys.contains(key)) return
        if (value != null) {
            entries[key] = value
        } else {
            entries.remove(key)
        }
    }

    override fun toString(): String {
        return entries.toString()
    }
}
