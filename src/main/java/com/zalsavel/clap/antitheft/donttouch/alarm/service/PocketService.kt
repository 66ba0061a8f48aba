/*
 * Registers for the one sensor the stored mode needs and turns its readings into broadcasts. In
 * mode 2, a proximity change from near to far sends the pocket broadcast. Any other mode uses the
 * accelerometer, and a jump in the acceleration's length between two readings sends the touch
 * broadcast. The mode is read once in onCreate, so a mode change takes effect only when the
 * service is recreated.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.service

import android.app.Service
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder
import app.alarm.ui.NotificationHelper
import prefs.PreferenceUtils
import kotlin.math.sqrt

/**
 * Watches the sensors for the two motion modes of "clap_model": 1 don't touch (the accelerometer
 * sees the phone move: [ACTION_TOUCH]) and 2 pocket (the proximity sensor sees the phone leave the
 * pocket: [ACTION_POCKET]).
 */
class PocketService : Service(), SensorEventListener {
    private lateinit var sensorManager: SensorManager
    private var mode = 1
    private var lastForce = -1f
    private var inPocket = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        mode = (PreferenceUtils.get(1, "clap_model") as Number).toInt()
        startForeground(1101, NotificationHelper.buildNotification(this, mode))
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        val type = if (mode == 2) Sensor.TYPE_PROXIMITY else Sensor.TYPE_ACCELEROMETER
        // On a device without that sensor nothing is registered, so onSensorChanged is never
        // called and no broadcast is sent.
        sensorManager.getDefaultSensor(type)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (mode == 2) {
            // A reading below the sensor's maximum range counts as covered. Only the
            // covered-to-uncovered change broadcasts, so staying out of the pocket sends nothing
            // more.
            val near = event.values[0] < event.sensor.maximumRange
            if (inPocket && !near) sendBroadcast(Intent(ACTION_POCKET).setPackage(packageName))
            inPocket = near
        } else {
            val (x, y, z) = event.values
            val force = sqrt(x * x + y * y + z * z)
            // lastForce starts at -1, so the first reading only sets the base. Readings of 9.8
            // then 11.5 differ by 1.7, above 1.5, and broadcast; 9.8 then 10.5 do not.
            if (lastForce >= 0f && kotlin.math.abs(force - lastForce) > MOVE_THRESHOLD) {
                sendBroadcast(Intent(ACTION_TOUCH).setPackage(packageName))
            }
            lastForce = force
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onDestroy() {
        sensorManager.unregisterListener(this)
        isRunning = false
        super.onDestroy()
    }

    companion object {
        const val ACTION_TOUCH = "com.zalsavel.clap.antitheft.donttouch.alarm.ACTION_DEVICE_TOUCH"
        const val ACTION_POCKET = "com.zalsavel.clap.antitheft.donttouch.alarm.ACTION_DEVICE_POCKET"

        /** A change of the acceleration's length, in m/s², that counts as the phone being moved. */
        private const val MOVE_THRESHOLD = 1.5f

        @Volatile
        var isRunning = false
    }
}
