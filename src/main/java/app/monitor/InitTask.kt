/*
 * Rings the alarm when run with index 19: it reads saved preferences and, for each of sound,
 * vibration and flashlight that is switched on, starts that output. Each output defaults to on
 * when its preference is unset. Each is checked separately, so a missing sound file does not stop
 * vibration or flashing.
 */
package app.monitor

import android.os.Build
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AndroidCompatUtils
import com.zalsavel.clap.antitheft.donttouch.alarm.util.FlashlightController
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SoundPlayer
import com.zalsavel.clap.antitheft.donttouch.alarm.util.VibrationUtil
import prefs.PreferenceUtils

/**
 * Runnable that performs one of several fixed tasks, chosen by [index].
 */
class InitTask(val index: Int) : Runnable {
    /**
     * Index 19 is posted by ClapServiceHub.startClap: it rings the alarm.
     */
    override fun run() {
        // Only 19 has a branch; any other index, such as 0, 1 or 2, makes run return without doing
        // anything.
        when (index) {
            19 -> {
                val isSoundOn: Boolean = PreferenceUtils.get(true, "isopen_sound")
                if (isSoundOn) {
                    val voiceItem = AppConfigHelper.getSelectedVoice()
                    // A null voice or null path skips just the sound; vibration and flash below
                    // still run.
                    if (voiceItem != null) {
                        val path = voiceItem.path
                        if (path != null) {
                            val player = SoundPlayer.getInstance()
                            val title = voiceItem.code
                            // Defaults to 1 when the preference is unset.
                            val ringTime: Int = PreferenceUtils.get(1, "sound_ring_time")
                            player.play(ringTime, title, path, true)
                        }
                    }
                }
                val isVibrationOn: Boolean = PreferenceUtils.get(true, "isopen_vibration")
                if (isVibrationOn) {
                    val vibrationUtil = VibrationUtil.getInstance()
                    val vibrationCode: Int = PreferenceUtils.get(1, "vibration_code")
                    var pattern = VibrationUtil.LONG_PATTERN
                    // The default code 1 selects SHORT_PATTERN; any other value keeps
                    // LONG_PATTERN.
                    if (vibrationCode == 1) {
                        pattern = VibrationUtil.SHORT_PATTERN
                    }
                    val vibrator = vibrationUtil.vibrator.value
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(AndroidCompatUtils.createWaveform(pattern))
                    } else {
                        // Repeat index 0 makes the pattern loop from its start until the vibrator
                        // is cancelled.
                        vibrator.vibrate(pattern, 0)
                    }
                }
                val isFlashOn: Boolean = PreferenceUtils.get(true, "isopen_flash")
                if (isFlashOn) {
                    val flashlight = FlashlightController.getInstance()
                    val flashCode: Int = PreferenceUtils.get(1, "flash_code")
                    flashlight.torchOn = true
                    flashlight.blinkTorch(0, flashCode)
                }
            }
        }
    }
}
