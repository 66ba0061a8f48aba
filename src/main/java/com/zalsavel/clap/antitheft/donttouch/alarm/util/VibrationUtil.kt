/*
 * Holds a Vibrator fetched lazily on first use and a partial wake lock that is created, but not
 * acquired, at construction, plus two preset timing patterns. getInstance returns the object
 * supplied by the companion's ClapServiceHub, not the instance field.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import android.content.Context
import android.os.PowerManager
import android.os.Vibrator
import com.zalsavel.clap.antitheft.donttouch.alarm.service.ClapServiceHub

/**
 * 震动工具类
 */
class VibrationUtil(private val context: Context) {
    val vibrator: Lazy<Vibrator> = lazy {
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    private val wakeLock: PowerManager.WakeLock

    init {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "MyApp::VibrationWakeLock"
        )
    }

    companion object {
        @Volatile
        @JvmField
        var instance: VibrationUtil? = null

        val serviceHub = ClapServiceHub(18, 0)

        fun getInstance(): VibrationUtil = serviceHub.getVibrationUtil()
        // 预设震动模式
        val SHORT_PATTERN = longArrayOf(500, 500)
        /**
         * Following Vibrator's long-array convention, the values alternate delay and vibration in
         * milliseconds: wait 1000 ms, then vibrate 1000 ms.
         */
        val LONG_PATTERN = longArrayOf(1000, 1000)
    }
}
