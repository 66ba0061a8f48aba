/*
 * Holds a foreground service open for the voice passcode. onCreate sets up the shared recognizer
 * with the saved voice language's locale, and each start command begins a listening round with a
 * fresh VoiceResultHandler. onDestroy clears isRunning, drops any queued relisten and releases the
 * recognizer.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.alarm.ui.NotificationHelper
import speech.TtsManager
import java.util.Locale

/**
 * Listens for the voice passcode through [TtsManager]; [VoiceResultHandler] compares what was heard
 * with it and broadcasts [ACTION_KEYWORD] on a match, or has [ServiceRunnable] listen again.
 */
class KeywordListeningService : Service() {
    var lastEventTime = 0L
    /**
     * A main-looper handler: ServiceRunnable posts each relisten here, so the recognizer is driven
     * from the main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        startForeground(1101, NotificationHelper.buildNotification(this, 3))
        TtsManager.initialize(this, packageName)
        TtsManager.getInstance().recognitionDelegate.locale = Locale.forLanguageTag(AppConfigHelper.getVoiceLanguage().code)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        listen()
        return START_STICKY
    }

    fun listen() {
        // Once isRunning is false this does nothing, so a retry that arrives after onDestroy
        // cannot start listening again.
        if (isRunning) TtsManager.getInstance().startListening(VoiceResultHandler(this, 0))
    }

    override fun onDestroy() {
        isRunning = false
        handler.removeCallbacksAndMessages(null)
        TtsManager.getInstance().release()
        super.onDestroy()
    }

    companion object {
        const val ACTION_KEYWORD = "com.zalsavel.clap.antitheft.donttouch.alarm.ACTION_DEVICE_KEYWORD"

        @Volatile
        var isRunning = false
    }
}
