/*
 * Wraps a LocalDataStore config table with typed accessors. Values go in as strings and are
 * converted on read. A missing or empty value, or the literal text "null", falls back to false, 0L
 * or an empty string.
 */
package app.storage

import android.content.Context
import app.monitor.Coordinator
import app.task2.CoroutineUtils

/**
 * 基于 LocalDataStore 操作封装
 * 提供便捷操作
 */
class ConfigRepository(context: Context) {

    private val localStore: LocalDataStore?
    var lastUserSetProperties: String? = null

    init {
        localStore = LocalDataStore(context.applicationContext)
    }

    suspend fun saveConfig(name: String?, value: String?) {
        localStore?.upsertConfig(name, value)
    }

    suspend fun getBoolean(name: String?): Boolean {
        val value = localStore?.queryConfig(name)
        if (value.isNullOrEmpty()) {
            return false
        }
        // The comparison is exact and case-sensitive, so "TRUE" or "1" read as false.
        return value == "true"
    }

    suspend fun saveBoolean(name: String?, value: Boolean) {
        localStore?.upsertConfig(name, value.toString())
    }

    suspend fun getLong(name: String?): Long {
        val value = localStore?.queryConfig(name)
        // A stored value that is not a number, such as "12a", also yields 0L instead of throwing.
        return if (isEmptyValue(value)) 0L else value?.toLongOrNull() ?: 0L
    }

    suspend fun getString(name: String?): String {
        val value = localStore?.queryConfig(name)
        return if (isEmptyValue(value)) "" else value ?: ""
    }

    fun uploadProperties(properties: String) {
        CoroutineUtils.launch(Coordinator.get()) {
            lastUserSetProperties = properties
        }
    }

    private fun isEmptyValue(value: String?): Boolean {
        if (value.isNullOrEmpty()) {
            return true
        }
        // The literal text "null" counts as empty, so getString returns "" for it.
        return value == "null"
    }


    companion object {

        @JvmField
        var instance: ConfigRepository? = null
    }
}
