/*
 * Keeps on/off flags for the preset events in one shared map, which starts with every event on.
 */
package ai.cyrelio.analytics.utils

import androidx.annotation.Keep

/**
 * PresetEvent 是一个枚举类，用于定义预设事件。
 * 这些事件自动触发，可以开启或关闭，默认全部开启。
 */
@Keep
enum class PresetEvent {
    Install, // 安装事件
    SessionStart, // 应用启动事件
    SessionEnd; // 应用关闭事件

    /**
     * The map is built on first use.
     */
    companion object {
        // 预设事件的状态
        private val status by lazy(PresetEventStatusFactory)
    }

    internal fun isOn(): Boolean {
        // Locks on the constant itself.
        synchronized(this) {
            // A missing or false entry reads as off.
            return status[this] == true
        }
    }

    internal fun enable() {
        synchronized(this) {
            status[this] = true
        }
    }

    internal fun disable() {
        synchronized(this) {
            status[this] = false
        }
    }
}
