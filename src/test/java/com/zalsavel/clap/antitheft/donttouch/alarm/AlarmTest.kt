/*
 * Drives each armed mode through Robolectric, from the fake input to the close screen. arm stores
 * the mode and the armed flag in PreferenceUtils and then builds the main screen. The test then
 * feeds the matching service fake input: microphone samples, accelerometer or proximity events, a
 * charger broadcast or a speech result. alarmScreen polls for the activity that the main screen
 * starts. Going by these tests, mode 0 is the clap, 1 is don't touch, 2 is pocket, 3 is the
 * passcode and 4 is the charger. tearDown resets the static audio source and ClapState so that one
 * test's ringing does not carry into the next.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Looper
import android.os.Vibrator
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalsavel.clap.antitheft.donttouch.alarm.service.ChargingMonitorService
import com.zalsavel.clap.antitheft.donttouch.alarm.service.ClapDetectionService
import com.zalsavel.clap.antitheft.donttouch.alarm.service.KeywordListeningService
import com.zalsavel.clap.antitheft.donttouch.alarm.service.PocketService
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.CloseActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.NewMainActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.TouchCloseActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.util.FlashlightController
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SoundPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSpeechRecognizer
import prefs.PreferenceUtils
import state.ClapState
import java.time.Duration

/** Each detection, from an armed mode to the ringing and the close screen, and back. */
@RunWith(RobolectricTestRunner::class)
class AlarmTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: NewMainActivity

    private fun arm(mode: Int) {
        // Both values are written before the activity is built, so the main screen starts already
        // armed in that mode.
        PreferenceUtils.put(mode, "clap_model")
        PreferenceUtils.put(true, "clap_isopen")
        // Answered at the first launch, so the main screen starts no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // setup runs create, start and resume; alarmScreen reads what this activity starts.
        main = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
    }

    @Before
    fun setUp() {
        // Every MediaPlayer source reports a 600 ms duration with no preparation delay, so the
        // alarm sound can prepare and play under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600, 0) }
    }

    @After
    fun tearDown() {
        // The audio source is static in ShadowAudioRecord; clearing it keeps one test's fake
        // microphone out of the next.
        ShadowAudioRecord.clearSource()
        // ClapState is process-wide; a test that rang would otherwise leave it true.
        ClapState.isClapping = false
    }

    /**
     * Advances the main looper's clock by millis and runs the tasks that fall due; the default is
     * 1 s.
     */
    private fun idle(millis: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The screen the receiver opened, if any, after the broadcast has been delivered. */
    private fun alarmScreen(): String? {
        // Up to 20 rounds of 100 ms of looper time plus 50 ms of real sleep, so that work on
        // background threads, such as audio reads, also gets wall-clock time. nextStartedActivity
        // consumes the entry it returns. After about 2 s of looper time with nothing started, the
        // result is null.
        repeat(20) {
            idle(100)
            shadowOf(main).nextStartedActivity?.let { return it.component!!.className }
            Thread.sleep(50)
        }
        return null
    }

    /**
     * Each read fills exactly the window that was asked for with one constant level and reports it
     * as fully read.
     */
    private fun feedMicrophone(level: Short) = ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
            // The sleep paces the service's reading loop, so it does not spin through reads with
            // no delay.
            Thread.sleep(10)
            audioData.fill(level, offsetInShorts, offsetInShorts + sizeInShorts)
            return sizeInShorts
        }
    })

    @Test
    fun aClapRingsUntilTheCloseScreenStopsIt() {
        arm(0)
        // 30000 is close to the Short maximum of 32767, loud enough for a clap.
        feedMicrophone(30000)
        // startCommand(0, 1) passes flags 0 and start id 1, as a first start would.
        val service = Robolectric.buildService(ClapDetectionService::class.java).create().startCommand(0, 1)
        assertEquals(CloseActivity::class.java.name, alarmScreen())
        // The service is destroyed before the checks below, so they show that the ringing
        // continues without the detector.
        service.destroy()
        idle()

        val player = SoundPlayer.getInstance()
        assertTrue(player.mediaPlayer!!.isPlaying)
        assertTrue(player.mediaPlayer!!.isLooping)
        val vibrator = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        assertTrue(vibrator.isVibrating)
        assertTrue(FlashlightController.getInstance().torchOn)

        val close = Robolectric.buildActivity(CloseActivity::class.java).setup().get()
        // Closing stops the player, the vibration and the torch, and it also disarms the mode.
        close.dismissAndReturn()
        assertNull(player.mediaPlayer)
        assertFalse(vibrator.isVibrating)
        assertFalse(FlashlightController.getInstance().torchOn)
        // The default is true, so reading false proves that a false was stored.
        assertFalse(PreferenceUtils.get(true, "clap_isopen"))
        idle()
        // Drains every stopped-service intent, because other services may have been stopped too.
        val stopped = generateSequence { shadowOf(app).nextStoppedService }.map { it.component!!.className }.toList()
        assertTrue(ClapDetectionService::class.java.name in stopped)
    }

    @Test
    fun quietSoundRingsNothing() {
        arm(0)
        // A steady level of 2000 must stay below detection for the whole polling window.
        feedMicrophone(2000)
        val service = Robolectric.buildService(ClapDetectionService::class.java).create().startCommand(0, 1)
        assertNull(alarmScreen())
        service.destroy()
    }

    @Test
    fun movingThePhoneRingsTheDontTouchAlarm() {
        arm(1)
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        Robolectric.buildService(PocketService::class.java).create()
        // Two readings near gravity alone, differing by only 0.1, must not count as a movement.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(0f, 0f, 9.8f)).build())
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(0f, 0f, 9.9f)).build())
        assertNull(alarmScreen())
        // The length changes from about 9.8 to sqrt(36 + 25 + 96.04) ≈ 12.5, which does count as a
        // movement.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(6f, 5f, 9.8f)).build())
        assertEquals(CloseActivity::class.java.name, alarmScreen())
        val close = Robolectric.buildActivity(CloseActivity::class.java).setup().get()
        // In this mode the close screen passes straight on to the don't-touch screen.
        assertEquals(TouchCloseActivity::class.java.name, shadowOf(close).nextStartedActivity.component!!.className)
    }

    @Test
    fun theDontTouchScreenCyclesItsAnimationsUntilClosed() {
        // Built on its own, with no mode armed.
        val touch = Robolectric.buildActivity(TouchCloseActivity::class.java).setup().get()
        val caption = touch.findViewById<TextView>(R.id.tv_touch_close)
        assertEquals(touch.getString(R.string.ha), caption.text.toString())
        // The first animation loads off the main thread and plays for two seconds. Robolectric
        // leaves the window's visibility at GONE, so the animation is told it shows, as on a device.
        for (i in 0 until 60) {
            // Leaves the loop once the caption has moved past its first text. The loop runs at
            // most 60 rounds, about 6 s of looper time.
            if (caption.text.toString() != touch.getString(R.string.ha)) break
            touch.findViewById<ImageView>(R.id.lottie_touch_close).drawable?.setVisible(true, false)
            idle(100)
            Thread.sleep(20)
        }
        assertEquals(touch.getString(R.string.wanna_peek), caption.text.toString())
        assertFalse(touch.isFinishing)
        // Tapping the close icon is what finishes the screen.
        touch.findViewById<View>(R.id.iv_touch_close).performClick()
        assertTrue(touch.isFinishing)
    }

    @Test
    fun takingThePhoneOutOfThePocketRings() {
        arm(2)
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY)
        // With a maximum range of 5, a reading of 5 means nothing is near the sensor.
        shadowOf(proximity).setMaximumRange(5f)
        sensors.addSensor(proximity)
        Robolectric.buildService(PocketService::class.java).create()
        // Far on its own, without first being near, does not ring.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(proximity).setValues(floatArrayOf(5f)).build())
        assertNull(alarmScreen())
        // Near, then far again, is the phone leaving the pocket.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(proximity).setValues(floatArrayOf(0f)).build())
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(proximity).setValues(floatArrayOf(5f)).build())
        assertEquals(CloseActivity::class.java.name, alarmScreen())
    }

    @Test
    fun pullingTheChargerRings() {
        arm(4)
        // Only created, never sent a start command; the disconnect broadcast alone must ring.
        Robolectric.buildService(ChargingMonitorService::class.java).create()
        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        assertEquals(CloseActivity::class.java.name, alarmScreen())
    }

    private fun heard(text: String) {
        val results = Bundle()
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text))
        // Hands the bundle to the listener of the most recently created recognizer, as the
        // recognizer itself would.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
    }

    @Test
    fun theSpokenPasscodeRingsAndAnythingElseListensAgain() {
        // Stored before arming, so the service finds the passcode when it starts.
        PreferenceUtils.put("open sesame", "voice_passcode")
        arm(3)
        Robolectric.buildService(KeywordListeningService::class.java).create().startCommand(0, 1)
        // A different phrase brings no screen.
        heard("close sesame")
        assertNull(alarmScreen())
        // The same words in a different case still ring.
        heard("Open Sesame")
        assertEquals(CloseActivity::class.java.name, alarmScreen())
    }

    @Test
    fun theQuietWindowAndPhoneUseHoldTheClapAlarm() {
        arm(0)
        // With "isopen_usingphone" on, the clap broadcast must not ring.
        PreferenceUtils.put(true, "isopen_usingphone")
        // Sends the service's clap action directly, with no microphone involved.
        app.sendBroadcast(Intent(ClapDetectionService.ACTION_CLAP))
        assertNull(alarmScreen())

        PreferenceUtils.put(false, "isopen_usingphone")
        PreferenceUtils.put(true, "isopen_usingtime")
        // A window from 00:00 to 23:59 covers the whole day up to 23:59, so the quiet time holds
        // at test time.
        PreferenceUtils.put("00:00", "usingtime_from")
        PreferenceUtils.put("23:59", "usingtime_to")
        app.sendBroadcast(Intent(ClapDetectionService.ACTION_CLAP))
        assertNull(alarmScreen())

        PreferenceUtils.put(false, "isopen_usingtime")
        app.sendBroadcast(Intent(ClapDetectionService.ACTION_CLAP))
        // With both holds off, the same broadcast opens the close screen.
        assertEquals(CloseActivity::class.java.name, alarmScreen())
    }
}
