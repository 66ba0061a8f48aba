// Stand-in for Firebase Remote Config (not served here). There is no server: the values live in the local
// SharedPreferences file "remote_config", which a person or a run sets (any type; read as its text). A key
// not set answers the empty default ("" / false / 0), and each caller falls back to its bean's own defaults.
package remoteconfig

import android.content.Context
import standin.CurrentApp

class RemoteConfig private constructor() {
    private fun value(key: String): String? =
        CurrentApp.get().getSharedPreferences(STORE, Context.MODE_PRIVATE).all[key]?.toString()

    fun getString(key: String): String = value(key) ?: ""
    fun getBoolean(key: String): Boolean = value(key).toBoolean()
    fun getLong(key: String): Long = value(key)?.toLongOrNull() ?: 0L
    fun getDouble(key: String): Double = value(key)?.toDoubleOrNull() ?: 0.0

    companion object {
        const val STORE = "remote_config"
        private val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance
    }
}
