/*
 * Reports whether a detection service selected by type is running, and lazily creates the shared
 * sound player and vibration helper. The companion starts and stops the alarm through the shared
 * ClapState.isClapping flag. startClap sets the flag and schedules a delayed task, and stopClap
 * clears it, then releases sound, vibration and torch. Created helpers are kept in their classes'
 * own static instance fields.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.service

import android.hardware.camera2.CameraAccessException
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zalsavel.clap.antitheft.donttouch.alarm.BaseAppl
import com.zalsavel.clap.antitheft.donttouch.alarm.util.VibrationUtil
import com.zalsavel.clap.antitheft.donttouch.alarm.util.FlashlightController
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SoundPlayer
import app.monitor.InitTask
import state.ClapState

class ClapServiceHub {
    // Selects which service isServiceRunning() reads.
    @JvmField
    var type: Int

    /**
     * Type 26 hits the else branch: isServiceRunning() reads PocketService.
     */
    constructor() : this(26)

    constructor(type: Int) {
        this.type = type
    }

    // Variants outside the supported set fall back to 0.
    @Suppress("UNUSED_PARAMETER")
    constructor(type: Int, tag: Int) : this(
        when (type) {
            // Only the listed values survive: (5, x) keeps 5, while (19, x) becomes 0. The tag
            // argument is ignored.
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 24 -> type
            else -> 0
        }
    )

    fun isServiceRunning(): Boolean {
        // Only 0 and 1 map to their own services; every other value, including 2 through 18 and
        // 24, reads PocketService.
        when (this.type) {
            0 -> return ClapDetectionService.isRunning
            1 -> return KeywordListeningService.isRunning
            else -> return PocketService.isRunning
        }
    }

    fun getSoundPlayer(): SoundPlayer {
        // The instance is checked before and again inside the lock on this hub, so the second
        // check returns a player made while this caller waited.
        SoundPlayer.instance?.let { return it }
        synchronized(this) {
            SoundPlayer.instance?.let { return it }
            val player = SoundPlayer(BaseAppl.instance?.applicationContext!!)
            SoundPlayer.instance = player
            return player
        }
    }

    fun getVibrationUtil(): VibrationUtil {
        // This uses the same double check as getSoundPlayer, here for the vibration helper.
        VibrationUtil.instance?.let { return it }
        synchronized(this) {
            VibrationUtil.instance?.let { return it }
            val vibration = VibrationUtil(BaseAppl.instance?.applicationContext!!)
            VibrationUtil.instance = vibration
            return vibration
        }
    }

    companion object {
        @JvmField
        var instance: ClapServiceHub? = null

        @JvmStatic
        fun loadGif(imageView: ImageView, resId: Int) {
            Glide.with(imageView.context).asGif().load(resId).into(imageView)
        }

        @JvmStatic
        fun startClap() {
            // The flag is set before posting, so repeated calls post nothing more until stopClap
            // clears it.
            if (ClapState.isClapping) {
                return
            }
            ClapState.isClapping = true
            Log.e("ClapUtil", "ClapUtil:startClap")
            // Posted to the main looper, so InitTask(19) runs on the UI thread 500 ms after
            // the first call.
            Handler(Looper.getMainLooper()).postDelayed(InitTask(19), 500L)
        }

        @JvmStatic
        fun stopClap() {
            // The flag is cleared unconditionally, so the cleanup also runs when no alarm was
            // started.
            ClapState.isClapping = false
            Log.e("ClapUtil", "ClapUtil:stopClap")
            SoundPlayer.getInstance().release()
            VibrationUtil.getInstance().vibrator.value.cancel()
            val controller = FlashlightController.getInstance()
            // torchOn is cleared and every pending callback on the controller's handler is dropped
            // before the camera call.
            if (controller.torchOn) {
                controller.torchOn = false
                controller.handler.removeCallbacksAndMessages(null)
                try {
                    // The torch is switched off only on API 23 and up with a known camera id; a
                    // CameraAccessException is printed and swallowed, and torchOn stays false.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val cameraId = controller.cameraId
                        if (cameraId != null) {
                            controller.cameraManager.setTorchMode(cameraId, false)
                        }
                    }
                } catch (e: CameraAccessException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
