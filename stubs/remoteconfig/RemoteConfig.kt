// Stand-in for Firebase Remote Config (not served here). There is no server, so every key answers the
// empty default ("" / false / 0), and each caller falls back to its bean's own defaults.
package remoteconfig

class RemoteConfig private constructor() {
    fun getString(key: String): String = ""
    fun getBoolean(key: String): Boolean = false
    fun getLong(key: String): Long = 0L
    fun getDouble(key: String): Double = 0.0

    companion object {
        private val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance
    }
}
