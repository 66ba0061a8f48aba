package prefs

import android.content.Context
import android.content.SharedPreferences
import com.zalsavel.clap.antitheft.donttouch.alarm.BaseAppl

/**
 * The app's one key/value store, on SharedPreferences. Value first, key second. [get] hands back
 * the stored object as it was written; the default only when the key is absent.
 */
object PreferenceUtils {
    private val prefs: SharedPreferences
        get() = BaseAppl.instance!!.getSharedPreferences("app", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    fun <T> get(default: T, key: String): T = (prefs.all[key] ?: default) as T

    fun put(value: Any?, key: String) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun getString(default: String, key: String): String = get(default, key)

    fun putString(value: String?, key: String) = put(value, key)
}
