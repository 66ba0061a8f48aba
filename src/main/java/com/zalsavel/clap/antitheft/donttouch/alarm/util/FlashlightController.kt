/*
 * Drives the device torch through CameraManager, switching it on and off by a timed pattern on the
 * main thread. At construction it looks up the first back-facing camera that has a flash and keeps
 * its id. Then blinkTorch sets the torch for the current step and posts a BlinkTask with the
 * step's duration, and it does nothing while torchOn is false. The pattern is picked by
 * patternType: 2 for SOS, 3 for a random one made on each call, and anything else for the default.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import kotlin.random.Random

class FlashlightController(private val context: Context) {

    companion object {
        @Volatile
        @JvmField
        var instance: FlashlightController? = null
        private val configHelper = AppConfigHelper(13, 0)

        fun getInstance(): FlashlightController = configHelper.getFlashlightController()

        // Alternating on/off durations in milliseconds
        val defaultPattern = longArrayOf(5000, 0L)
        /**
         * Pairs of on/off times make three 300 ms flashes, three 900 ms flashes and three 300 ms
         * flashes, with a final 2000 ms off step before the pattern repeats.
         */
        val sosPattern = longArrayOf(
            300, 300, 300, 300, 300, 300,
            900, 300, 900, 300, 900, 300,
            300, 300, 300, 300, 300, 2000
        )

        /**
         * Camera access errors are swallowed, so null means either that no back camera with a
         * flash exists or that the list could not be read.
         */
        fun findFlashCameraId(context: Context): String? {
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            try {
                for (id in manager.cameraIdList) {
                    val characteristics = manager.getCameraCharacteristics(id)
                    val hasFlash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) ?: false
                    val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
                    if (hasFlash && facing == CameraCharacteristics.LENS_FACING_BACK) return id
                }
            } catch (e: CameraAccessException) {}
            return null
        }
    }

    val cameraManager by lazy {
        context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    val handler = Handler(Looper.getMainLooper())

    /**
     * The id is resolved once, when the object is built. A null id makes blinkTorch skip the torch
     * calls, but it still posts the next step.
     */
    val cameraId: String? = try {
        findFlashCameraId(context) ?: throw IllegalArgumentException("No camera with flash found.")
    } catch (e: CameraAccessException) {
        e.printStackTrace(); null
    } catch (e: IllegalArgumentException) {
        e.printStackTrace(); null
    }

    @get:JvmName("isTorchOn")
    var torchOn = false

    fun blinkTorch(index: Int, patternType: Int) {
        // Clearing torchOn is what stops the cycle, because the posted task cannot set the torch
        // again once this check fails.
        if (!torchOn) return

        val pattern = when (patternType) {
            2 -> sosPattern
            // nextInt's upper bound is exclusive, so the on time is 100 to 500 ms in steps of 100,
            // followed by 300 ms off.
            3 -> longArrayOf(Random.nextInt(1, 6) * 100L, 300L)
            else -> defaultPattern
        }

        // An index past the end restarts the pattern. For example, index 2 with the two-entry
        // random pattern becomes 0, and the torch turns on again.
        val safeIndex = if (index >= pattern.size) 0 else index

        // setTorchMode exists only from API 23, so on older devices the schedule still runs but
        // the torch never changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                cameraId?.let { id ->
                    if (hasFlash(id)) {
                        // Even steps turn the torch on and odd steps turn it off, which matches
                        // the on/off order of the duration arrays.
                        cameraManager.setTorchMode(id, safeIndex % 2 == 0)
                    }
                }
            } catch (e: CameraAccessException) { e.printStackTrace() }
            catch (e: IllegalArgumentException) { e.printStackTrace() }
        }

        // The delay is the length of the step just applied. The task gets safeIndex, so the
        // wrapped index goes into the next step.
        handler.postDelayed(BlinkTask(this, safeIndex, patternType), pattern[safeIndex])
    }

    fun hasFlash(cameraId: String): Boolean {
        return try {
            cameraManager.getCameraCharacteristics(cameraId)
                .get(CameraCharacteristics.FLASH_INFO_AVAILABLE) ?: false
        } catch (e: CameraAccessException) { e.printStackTrace(); false }
    }
}
