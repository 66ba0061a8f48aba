/*
 * Plays one sound at a time through a shared singleton. Each play first releases the previous
 * MediaPlayer and any pending timed stop, then prepares a new player asynchronously from a file
 * path or an app asset. scheduleStop posts release on the main thread, so release is the single
 * place that stops and clears the player. applyVolume works on the music stream and routing only.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.io.IOException
import kotlin.jvm.Volatile
import com.zalsavel.clap.antitheft.donttouch.alarm.BaseAppl
import prefs.PreferenceUtils

@SuppressLint("StaticFieldLeak")
class SoundPlayer(private val context: Context) {

    var mediaPlayer: MediaPlayer? = null
    private val handler = Handler(Looper.getMainLooper())
    private var timeoutTask: Runnable? = null

    companion object {
        /**
         * Volatile together with the synchronized recheck below, so concurrent first calls create
         * one instance; the first context passed is the one kept.
         */
        @Volatile
        @JvmField
        var instance: SoundPlayer? = null

        fun getInstance(context: Context): SoundPlayer {
            return instance ?: synchronized(this) {
                instance ?: SoundPlayer(context).also { instance = it }
            }
        }

        /**
         * Throws if BaseAppl.instance is null; otherwise uses the application context.
         */
        fun getInstance(): SoundPlayer = getInstance(BaseAppl.instance!!.applicationContext)

    }

    /**
     * 播放音效
     */
    fun play(special: Int, code: String, assetFileName: String, isOpenSpecial: Boolean) {
        // For custom sounds, assetFileName is a path string handed straight to setDataSource
        // rather than an asset name.
        if(code == "custom"){
            release() // 释放旧播放器
            try {
                mediaPlayer = MediaPlayer().apply {
                    // A preview plays once and reports its end; the alarm loops until stopped.
                    setOnCompletionListener(SoundCompletionListener(this@SoundPlayer, 0))
                    setDataSource(assetFileName)
                    prepareAsync()
                    setOnPreparedListener(SoundPreparedListener(isOpenSpecial, this@SoundPlayer, this, 0))
                }
                if (isOpenSpecial && special != 5) {
                    scheduleStop(special)
                }
            } catch (e: IOException) {
                // 加载失败时不播放
            }
        }else{
            release() // 释放旧播放器
            try {
                // If openFd or setDataSource throws IOException, mediaPlayer stays null after
                // release and no stop is scheduled.
                val afd = context.assets.openFd(assetFileName)
                mediaPlayer = MediaPlayer().apply {
                    setOnCompletionListener(SoundCompletionListener(this@SoundPlayer, 0))
                    setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                    afd.close()
                    prepareAsync()
                    setOnPreparedListener(SoundPreparedListener(isOpenSpecial, this@SoundPlayer, this, 0))
                }
                if (isOpenSpecial && special != 5) {
                    scheduleStop(special)
                }
            } catch (e: IOException) {
                // 加载失败时不播放
            }
        }
    }

    private fun scheduleStop(special: Int) {
        // Delay in seconds by mode: 2 is 20, 3 is 30, 4 is 60, 5 schedules nothing, and any other
        // value is 10. For example, mode 3 posts release after 30000 ms.
        val delaySec = when (special) {
            2 -> 20
            3 -> 30
            4 -> 60
            5 -> return
            else -> 10
        }
        // Drops an earlier timer so only the latest one can fire.
        timeoutTask?.let { handler.removeCallbacks(it) }

        timeoutTask = Runnable {
            release()
        }

        handler.postDelayed(timeoutTask!!, (delaySec * 1000).toLong())
    }

    fun applyVolume() {
        // Stored percentage, default 50, clamped to 0..100.
        var percent = (PreferenceUtils.get(50, "sound_volume") as Number).toInt()
        percent = percent.coerceIn(0, 100)
        val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxStream = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Truncated share of the stream maximum: 50% of 15 gives 7.5, which becomes 7.
        val targetStream = (percent.toFloat() * maxStream / 100f).toInt()

        manager.apply {
            // Switches to communication mode, then routes that mode to the built-in speaker on
            // both API branches.
            mode = AudioManager.MODE_IN_COMMUNICATION
            setStreamVolume(AudioManager.STREAM_MUSIC, targetStream, 0)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12+ 控制通信设备
                availableCommunicationDevices.forEach {
                    if (it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                        setCommunicationDevice(it)
                    }
                }
            } else {
                // Android 11 及以下，传统扬声器控制
                isSpeakerphoneOn = true
            }

        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // A pending timed stop belongs to this player, so it must not release a later one.
        timeoutTask?.let { handler.removeCallbacks(it) }
        // State errors from stop or release are swallowed, and finally clears mediaPlayer either
        // way.
        try {
            mediaPlayer?.apply {
                if (isPlaying) stop()
                release()
            }
        } catch (e: Exception) {
            // 忽略播放器状态异常
        } finally {
            mediaPlayer = null
        }

    }
}
