/*
 * Builds launcher shortcuts that open SplashActivity with caller-supplied extras. The
 * ShortcutManager is looked up once at construction and is null below API 25. createShortcut only
 * returns the ShortcutInfo and does not publish it.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SplashActivity

class ShortcutHelper(private val context: Context) {

    private val shortcutManager: ShortcutManager? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            context.getSystemService(ShortcutManager::class.java)
        } else {
            null
        }

    /**
     * 创建快捷方式
     */
    fun createShortcut(
        shortcutId: String,
        shortLabel: String,
        longLabel: String,
        iconResId: Int,
        extra: MutableMap<String, Any?>?
    ): ShortcutInfo {
        // 目标 Intent
        val shortcutIntent = Intent(context, SplashActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            // Starts the splash screen in a fresh task, clearing any activities already in that
            // task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            extra?.let {
                for (k in it.keys){
                    val value = it[k]
                    // Only String, Int and Boolean values become extras; nulls and other types,
                    // such as a Long 5L, are skipped silently.
                    when (value) {
                        is String ->{
                            putExtra(k, value)
                        }
                        is Int ->{
                            putExtra(k, value)
                        }
                        is Boolean ->{
                            putExtra(k, value)
                        }
                    }
                }
            }
        }

        // ShortcutInfo.Builder exists only from API 25, like the manager above.
        return ShortcutInfo.Builder(context, shortcutId)
            .setShortLabel(shortLabel)
            .setLongLabel(longLabel)
            .setIcon(Icon.createWithResource(context, iconResId))
            .setIntent(shortcutIntent)
            .build()
    }

}
