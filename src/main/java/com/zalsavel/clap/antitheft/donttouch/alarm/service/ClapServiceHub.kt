package com.zalsavel.clap.antitheft.donttouch.alarm.service

import android.hardware.camera2.CameraAccessException
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.facebook.j_2
import com.zalsavel.clap.antitheft.donttouch.alarm.BaseAppl
import com.zalsavel.clap.antitheft.donttouch.alarm.util.VibrationUtil
import com.zalsavel.clap.antitheft.donttouch.alarm.util.FlashlightController
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SoundPlayer
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.api.ChangeType
import com.google.protobuf.Internal
import settings.SettingsRecord
import settings.SettingsSource
import supplier.DefaultSupplier
import execution.ExecutorWrapper
import parsing.SettingsParser
import listener.Listener
import notifier.Notifier
import flags.FeatureFlags
import provision.SharedValues
import state.ClapState
import tasks.TaskRunnable
import java.util.concurrent.Executors
import org.json.JSONObject

class ClapServiceHub : RewardItem, SettingsParser, Internal.EnumLiteMap<ChangeType>, Listener, Notifier, SettingsSource {
    // Selects which value get() and isServiceRunning() hand out.
    @JvmField
    var type: Int

    override fun getAmount(): Int {
        return 1
    }

    /**
     * Type 26 hits the else branches: get() returns DefaultSupplier(1) and isServiceRunning()
     * reads PocketService.
     */
    constructor() : this(26)

    constructor(type: Int) {
        this.type = type
    }

    // Variants outside the supported set fall back to 0.
    @Suppress("UNUSED_PARAMETER")
    constructor(type: Int, tag: Int) : this(
        when (type) {
            // For example, (24, 7) keeps type 24 while (20, 7) gives 0; tag is never read.
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 24 -> type
            else -> 0
        }
    )

    override fun getLabel(): String? {
        return null
    }

    override fun getType(): String {
        return ""
    }

    /**
     * The event bundle is discarded; a debug line is written only when the tag is loggable at
     * DEBUG.
     */
    override fun logEvent(event: Bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun findValueByNumber(value: Int): ChangeType? {
        return when (value) {
            0 -> ChangeType.CHANGE_TYPE_UNSPECIFIED
            1 -> ChangeType.ADDED
            2 -> ChangeType.REMOVED
            3 -> ChangeType.MODIFIED
            else -> null
        }
    }

    override fun get(): Any? {
        when (this.type) {
            // Each call with type 20 creates a new single-thread executor.
            20 -> return ExecutorWrapper(Executors.newSingleThreadExecutor())
            21 -> return SharedValues.value
            else -> return DefaultSupplier(1)
        }
    }

    override fun onAnnounce() {
    }

    override fun onRecord(seconds: Long, label: String) {
    }

    /**
     * Neither config nor health affects the result; only expiresAt depends on the current time.
     */
    override fun createPolicy(config: AppConfigHelper, health: JSONObject): SettingsRecord {
        return createRetryPolicy(config)
    }

    fun isServiceRunning(): Boolean {
        when (this.type) {
            0 -> return ClapDetectionService.isRunning
            1 -> return KeywordListeningService.isRunning
            else -> return PocketService.isRunning
        }
    }

    fun getVoiceHelper(): SoundPlayer {
        SoundPlayer.instance?.let { return it }
        // Re-checked under the lock so two callers that both saw null do not each build a player.
        synchronized(this) {
            SoundPlayer.instance?.let { return it }
            val player = SoundPlayer(BaseAppl.instance?.applicationContext!!)
            SoundPlayer.instance = player
            return player
        }
    }

    fun getVibrationHelper(): VibrationUtil {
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
        fun createRetryPolicy(config: AppConfigHelper): SettingsRecord {
            val sessionData = j_2(8, 4)
            val featureFlags = FeatureFlags(true, false, false)
            // Settings stay valid for one hour.
            val expiresAt = System.currentTimeMillis() + 3600000
            return SettingsRecord(expiresAt, sessionData, featureFlags, 10.0, 1.2, 60)
        }

        @JvmStatic
        fun loadGif(imageView: ImageView, resId: Int) {
            Glide.with(imageView.context).asGif().load(resId).into(imageView)
        }

        @JvmStatic
        fun startClap() {
            // Repeat calls while a clap is active return here, so only one delayed task is queued
            // until stopClap clears the flag.
            if (ClapState.isClapping) {
                return
            }
            ClapState.isClapping = true
            Log.e("ClapUtil", "ClapUtil:startClap")
            // Posted to the main looper, so TaskRunnable(19) runs on the UI thread 500 ms after
            // the first call.
            Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(19), 500L)
        }

        @JvmStatic
        fun stopClap() {
            ClapState.isClapping = false
            Log.e("ClapUtil", "ClapUtil:stopClap")
            // Sound and vibration are stopped on every call, even when no clap was active.
            SoundPlayer.provider.getVoiceHelper().stop()
            VibrationUtil.provider.getVibrationHelper().vibrator.value.cancel()
            val controller = FlashlightController.provider.getInstance()
            // isOn is cleared and every pending callback on the controller's handler is dropped
            // before the camera call.
            if (controller.isOn) {
                controller.isOn = false
                controller.handler.removeCallbacksAndMessages(null)
                try {
                    // Runs only on API 23 and up with a known camera id; a CameraAccessException
                    // is printed, not thrown to the caller.
                    if (Build.VERSION.SDK_INT >= 23) {
                        val cameraId = controller.cameraId
                        if (cameraId != null) {
                            com.appsflyer.a.n(controller.cameraManager.value, cameraId)
                        }
                    }
                } catch (e: CameraAccessException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
