/*
 * Holds two JSON maps of properties, static and internal, and copies their keys into event JSON
 * objects that lack them. Internal values are set one key at a time, and the whole internal map is
 * saved to ConfigRepository whenever a value changes. loadSuperProperties restores both maps from
 * storage, keeping in-memory keys over stored ones. ConfigRepository.instance must be set before
 * saving or loading, or checkNotNull throws IllegalStateException.
 */
package app.cyrelio.core

import ai.cyrelio.analytics.data.restoreCommonProperties
import ai.cyrelio.analytics.data.saveCommonProperties
import app.storage.ConfigRepository
import org.json.JSONException
import org.json.JSONObject

/**
 * 超级属性管理器 - 管理静态超级属性和内部超级属性
 *
 * 超级属性会被填充到事件 JSON 中，两类属性都可以从存储恢复。
 * 内部属性变化时会保存到存储。
 */
object SuperPropertyManager {

    // 静态超级属性
    private var staticSuperProperties = JSONObject()

    // ============================================================
    // 内部超级属性 - SDK 自动管理的属性
    // ============================================================

    private var internalSuperProperties = JSONObject()

    /**
     * 设置内部超级属性
     *
     * 值发生变化时更新到内存，并保存到存储
     *
     * @param key 属性名
     * @param value 属性值
     */
    fun setInternalSuperProperty(key: String, value: String?) {
        // 获取原始内容，不存在时为 null
        val originalValue = try {
            // A missing key makes get throw, which is caught as null, so setting null on an absent
            // key saves nothing.
            internalSuperProperties.get(key)
        } catch (e: JSONException) {
            null
        }
        if (originalValue != value) {
            // 内容变化，更新到内存
            internalSuperProperties.put(key, value)

            // 保存到存储
            checkNotNull(ConfigRepository.instance) { "Call DT.init first" }.saveCommonProperties(
                key = "internal_super_property",
                properties = internalSuperProperties
            )
        }
    }


    /**
     * 填充超级属性到事件 JSON
     *
     * 只填充事件 JSON 中尚不存在的键，优先级从高到低：
     * - 原始数据（已存在的键不会被覆盖）
     * - 静态属性
     * - 内部属性
     *
     * @param originJson 要填充的事件 JSON
     */
    fun fillSuperProperties(originJson: JSONObject) {
        val result = runCatching { JSONObject() }.getOrNull() ?: JSONObject()

        // 按优先级顺序应用：原始数据 → 静态属性 → 内部属性
        for (json in listOf(result, staticSuperProperties, internalSuperProperties)) {
            json.keys().forEach { key ->
                // 只在不存在时才添加（实现优先级）
                if (!originJson.has(key)) {
                    originJson.put(key, json.get(key))
                }
            }
        }
    }

    /**
     * 从存储恢复超级属性
     */
    suspend fun loadSuperProperties() {
        staticSuperProperties = fetchSuperProperty(
            "static_super_property",
            staticSuperProperties
        )

        internalSuperProperties = fetchSuperProperty(
            "internal_super_property",
            internalSuperProperties
        )
    }


    /**
     * 从存储提取超级属性
     *
     * 读取 key 对应的属性，并将原始属性合并到读取结果上（原始属性优先）。
     *
     * @param key 存储键（静态或内部）
     * @param originOldProperty 原始属性（读取结果为空时直接返回）
     * @return 合并后的 JSONObject
     */
    suspend fun fetchSuperProperty(
        key: String,
        originOldProperty: JSONObject
    ): JSONObject = checkNotNull(ConfigRepository.instance) { "Call DT.init first" }.run {
        val getter = restoreCommonProperties(key = key)
        // If storage returns null, the current map is kept unchanged; otherwise in-memory keys
        // overwrite stored ones in the loaded object, which becomes the result.
        getter.await()?.apply {
            originOldProperty.keys().forEach {
                put(it, originOldProperty.get(it))
            }
        } ?: originOldProperty
    }
}
