/*
 * Runs as a foreground service while the charger alarm is armed. A receiver registered in onCreate
 * turns each power-disconnected system broadcast into the app's own charger broadcast, and
 * onDestroy unregisters it. isRunning lets callers check whether the service is alive.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import app.alarm.ui.NotificationHelper

/** Broadcasts [ACTION_CHARGER] when the charger is pulled out. */
class ChargingMonitorService : Service() {
    private val powerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // setPackage limits the broadcast to this app, where the main screen registers a
            // receiver for this action.
            sendBroadcast(Intent(ACTION_CHARGER).setPackage(packageName))
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        startForeground(1101, NotificationHelper.buildNotification(this, 4))
        registerReceiver(powerReceiver, IntentFilter(Intent.ACTION_POWER_DISCONNECTED))
    }

    override fun onDestroy() {
        unregisterReceiver(powerReceiver)
        isRunning = false
        super.onDestroy()
    }

    companion object {
        const val ACTION_CHARGER = "com.zalsavel.clap.antitheft.donttouch.alarm.ACTION_DEVICE_CHARGER"

        @Volatile
        var isRunning = false
    }
}
