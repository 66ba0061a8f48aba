/*
 * Samples the microphone on a worker thread while the service runs in the foreground.
 * onStartCommand starts the thread once, and listen reads 16-bit mono PCM at 44100 Hz, sending the
 * clap broadcast when a read's peak reaches the threshold. onDestroy clears the volatile listening
 * flag, so the loop exits and releases the recorder.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.IBinder
import app.alarm.ui.NotificationHelper
import prefs.PreferenceUtils
import kotlin.math.abs

/**
 * Listens to the microphone and broadcasts [ACTION_CLAP] when a clap is heard: a sample louder
 * than the threshold the stored "sound_sensitivity" (20..100) gives.
 */
class ClapDetectionService : Service() {
    @Volatile
    private var listening = false
    private var worker: Thread? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        startForeground(1101, NotificationHelper.buildNotification(this, 0))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The null check keeps repeated start commands from opening a second recorder.
        // START_STICKY asks the system to recreate the service if it is killed.
        if (worker == null) {
            listening = true
            worker = Thread(::listen).apply { start() }
        }
        return START_STICKY
    }

    @SuppressLint("MissingPermission")
    private fun listen() {
        // Sizes are in bytes, with a floor of 2048. Each 16-bit sample takes two bytes, so 2048
        // bytes give a 1024-sample buffer.
        val size = maxOf(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 2048)
        val recorder = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size)
        val buffer = ShortArray(size / 2)
        // The threshold is computed once per listen call, so a new sensitivity applies only when
        // the thread starts again.
        val threshold = clapThreshold((PreferenceUtils.get(50, "sound_sensitivity") as Number).toInt())
        var lastClap = 0L
        recorder.startRecording()
        while (listening) {
            val read = recorder.read(buffer, 0, buffer.size)
            if (read <= 0) continue
            var peak = 0
            for (i in 0 until read) peak = maxOf(peak, abs(buffer[i].toInt()))
            val now = System.currentTimeMillis()
            // lastClap starts at 0, so the first loud read always broadcasts. After that, loud
            // reads within 1000 ms of the last clap are ignored: reads at 0 ms and 800 ms give one
            // broadcast.
            if (peak >= threshold && now - lastClap > 1000L) {
                lastClap = now
                sendBroadcast(Intent(ACTION_CLAP).setPackage(packageName))
            }
        }
        recorder.stop()
        recorder.release()
    }

    override fun onDestroy() {
        listening = false
        // Waits at most a second for the loop to end and release the recorder.
        worker?.join(1000L)
        worker = null
        isRunning = false
        super.onDestroy()
    }

    companion object {
        const val ACTION_CLAP = "com.zalsavel.clap.antitheft.donttouch.alarm.ACTION_DEVICE_CLAP"
        private const val SAMPLE_RATE = 44100

        @Volatile
        var isRunning = false

        /** Sensitivity 20 needs a near full-scale peak (27000), 100 a moderate one (7000). */
        fun clapThreshold(sensitivity: Int): Int = 32000 - sensitivity.coerceIn(20, 100) * 250
    }
}
