/*
 * Robolectric tests for the sound, flash, vibration and advanced settings screens, the custom
 * sound pick, the clap quiet window, changing the language, the settings menu targets and the
 * event-driven redraw of settings. Each test opens screens through open(), clicks views and idles
 * the main looper. It then checks PreferenceUtils keys, shadow-recorded started intents, the
 * window flags or the SoundPlayer and FlashlightController singletons. setUp gives every media
 * source a 600 ms duration, so player playback and completion can be driven through
 * ShadowMediaPlayer.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import app.monitor.InitTask
import com.google.android.material.slider.Slider
import com.zalsavel.clap.antitheft.donttouch.alarm.service.ClapDetectionService
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.AboutActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.BrowserWebActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.CloseActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.LanguageActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.NewMainActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SettingActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SettingAdvancedActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SettingFlashActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SettingSoundActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SettingVibrationActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SoundChooseActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.model.SoundItemEvent
import com.zalsavel.clap.antitheft.donttouch.alarm.util.EventBus
import com.zalsavel.clap.antitheft.donttouch.alarm.util.FlashlightController
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SoundPlayer
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.CustomTimePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import prefs.PreferenceUtils
import java.io.File
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * ShadowMediaPlayer needs media info for a data source before it can play it. Here every
     * source gets a 600 ms duration and no preparation delay, so playback starts on the next
     * looper pass.
     */
    @Before
    fun setUp() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600, 0) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * setup() takes the activity through create, start, post-create and resume, and makes it
     * visible, so its views can be clicked at once.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent()): T = Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Idles after the click, so handlers that the click posts or delays up to two seconds have run
     * before the caller checks the outcome.
     */
    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Scrolls first, then measures and lays out into a tall box, so the requested position is
     * bound even deep in the list, and returns that row's item view.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 8000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The select_code extra sets which sound the chooser starts with.
     */
    private fun soundScreen(code: String) = open(SoundChooseActivity::class.java, Intent().putExtra("select_code", code))

    @Test
    fun soundChoicesAreSavedAndRingTheAlarm() {
        val screen = soundScreen("siren")
        click(screen, R.id.iv_flash_select)
        // The slider value of 80 is saved as the integer 80, and clapThreshold maps that
        // sensitivity to 12000.
        screen.findViewById<Slider>(R.id.slider_sound_choose).value = 80f
        click(screen, R.id.p_title_bar_right_btn)
        assertEquals("siren", PreferenceUtils.get("", "sound_select"))
        assertEquals(80, PreferenceUtils.get(0, "sound_sensitivity"))
        assertEquals(12000, ClapDetectionService.clapThreshold(PreferenceUtils.get(0, "sound_sensitivity")))

        // After this task runs and the looper idles, the shared SoundPlayer is playing while the
        // flashlight singleton reports its torch off.
        InitTask(19).run()
        idle()
        assertTrue(SoundPlayer.getInstance().mediaPlayer!!.isPlaying)
        assertFalse(FlashlightController.getInstance().torchOn)
        // The player singleton outlives the test, so it is released here before the next test uses
        // it.
        SoundPlayer.getInstance().release()
    }

    @Test
    fun thePreviewPlaysAndItsIconResetsAtTheEnd() {
        val screen = soundScreen("bird")
        screen.findViewById<View>(R.id.iv_sound_play).performClick()
        // idle() without a duration runs only the tasks due now. The zero preparation delay from
        // setUp is enough for playback to begin.
        shadowOf(Looper.getMainLooper()).idle()
        val player = SoundPlayer.getInstance().mediaPlayer!!
        assertTrue(player.isPlaying)
        // Jumping to 600 ms, the full duration set in setUp, and idling lets playback end. The
        // play icon must then show ic_sound_play again, which createdFromResId checks by resource
        // id.
        shadowOf(player).setCurrentPosition(600)
        idle()
        val icon = screen.findViewById<android.widget.ImageView>(R.id.iv_sound_play)
        assertEquals(R.drawable.ic_sound_play, shadowOf(icon.drawable).createdFromResId)
    }

    @Test
    fun aPickedFileBecomesTheCustomSoundAndACancelChangesNothing() {
        val screen = soundScreen("bird")
        val list = screen.findViewById<RecyclerView>(R.id.rv_sound_choose)
        // The last row of the list starts a picker for a result. The shadow then hands back the
        // given result code and data as if the picker had returned.
        fun pick(resultCode: Int, data: Intent?) {
            row(list, list.adapter!!.itemCount - 1).performClick()
            shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, resultCode, data)
        }
        // A cancelled pick with no data leaves voice_custom unset.
        pick(Activity.RESULT_CANCELED, null)
        assertEquals("", PreferenceUtils.get("", "voice_custom"))

        // A three-byte temporary file stands for the picked audio. Its copy must land at
        // custom/sound.mp3 under filesDir with the same 3 bytes, voice_custom must hold that path,
        // and the selection must become "custom".
        val source = File.createTempFile("pick", ".mp3").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        pick(Activity.RESULT_OK, Intent().setData(Uri.fromFile(source)))
        val copy = File(screen.filesDir, "custom/sound.mp3")
        assertEquals(copy.absolutePath, PreferenceUtils.get("", "voice_custom"))
        assertEquals(3L, copy.length())
        assertEquals("custom", screen.soundSelect)
    }

    @Test
    fun detailSettingsAreStored() {
        val sound = open(SettingSoundActivity::class.java)
        // The 30 s option is stored as 3, not as a count of seconds, and the volume slider's 70 is
        // stored as 70.
        click(sound, R.id.rb_time_30s)
        sound.findViewById<Slider>(R.id.slider_setting_sound).value = 70f
        click(sound, R.id.p_title_bar_right_btn)
        assertEquals(3, PreferenceUtils.get(0, "sound_ring_time"))
        assertEquals(70, PreferenceUtils.get(0, "sound_volume"))

        val flash = open(SettingFlashActivity::class.java)
        // The flash row at position 1 is saved as flash_code 2. The vibration list below saves its
        // position 1 as 2 in the same way.
        row(flash.findViewById(R.id.rv_setting_flash), 1).findViewById<View>(R.id.ll_item_setting_flash).performClick()
        click(flash, R.id.p_title_bar_right_btn)
        assertEquals(2, PreferenceUtils.get(0, "flash_code"))

        val vibration = open(SettingVibrationActivity::class.java)
        row(vibration.findViewById(R.id.rv_setting_vibration), 1).findViewById<View>(R.id.ll_item_setting_vibration).performClick()
        click(vibration, R.id.p_title_bar_right_btn)
        assertEquals(2, PreferenceUtils.get(0, "vibration_code"))
    }

    @Test
    fun advancedSettingsStoreTheWindowAsHoursAndMinutesAndLightUpTheAlarm() {
        // The overlay permission is granted before opening, so the screen lets the using-phone and
        // using-time switches turn on and store true.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.SYSTEM_ALERT_WINDOW)
        val advanced = open(SettingAdvancedActivity::class.java)
        click(advanced, R.id.iv_setting_usingphone)
        click(advanced, R.id.iv_setting_usingtime)
        assertTrue(PreferenceUtils.get(false, "isopen_usingphone"))
        assertTrue(PreferenceUtils.get(false, "isopen_usingtime"))
        click(advanced, R.id.tv_setting_from)
        // The from-time picker is shown as a dialog fragment, and single() requires exactly one to
        // be showing.
        val picker = advanced.supportFragmentManager.fragments.filterIsInstance<CustomTimePickerDialog>().single()
        val view = picker.requireView()
        view.findViewById<TimePicker>(R.id.tp_time_picker).apply { hour = 7; minute = 5 }
        // Confirming 7 h 5 min stores "07:05", with both fields zero-padded to two digits.
        view.findViewById<View>(R.id.tv_time_picker).performClick()
        assertEquals("07:05", PreferenceUtils.get("", "usingtime_from"))

        // With light-up on, CloseActivity adds FLAG_KEEP_SCREEN_ON to its window.
        PreferenceUtils.put(true, "isopen_lightup")
        val close = open(CloseActivity::class.java)
        assertTrue(close.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }

    @Test
    fun aQuietWindowAcrossMidnightHoldsTheClapAlarmOnlyInside() {
        val app = RuntimeEnvironment.getApplication()
        // Clap model 0 is switched on and the quiet window is enabled before the main screen
        // opens, so the main screen receives the clap broadcasts.
        PreferenceUtils.put(0, "clap_model")
        PreferenceUtils.put(true, "clap_isopen")
        PreferenceUtils.put(true, "isopen_usingtime")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = open(NewMainActivity::class.java)
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Adding 24 before the modulo keeps negative hours in range. At hour 0, at(-1) is "23:00"
        // and at(-2) is "22:00".
        fun at(h: Int) = String.format("%02d:00", (h + 24) % 24)
        // From one hour ago to two hours before that: 23 hours crossing midnight, now inside.
        PreferenceUtils.put(at(hour - 1), "usingtime_from")
        PreferenceUtils.put(at(hour - 2), "usingtime_to")
        // At hour 10 the window runs from 09:00 to 08:00, and the current time falls inside it, so
        // the clap must start no activity.
        app.sendBroadcast(Intent(ClapDetectionService.ACTION_CLAP))
        idle()
        assertNull(shadowOf(main).nextStartedActivity)
        // From in an hour to an hour ago, also across midnight: now outside.
        PreferenceUtils.put(at(hour + 1), "usingtime_from")
        PreferenceUtils.put(at(hour - 1), "usingtime_to")
        // At hour 10 the window runs from 11:00 to 09:00, so 10:00 is outside it, and the clap
        // opens CloseActivity.
        app.sendBroadcast(Intent(ClapDetectionService.ACTION_CLAP))
        idle()
        assertEquals(CloseActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLanguageChosenInSettingsReachesTheScreensAlreadyOpen() {
        // The controllers are kept, rather than just their activities, so each screen can be
        // stopped while the next one is in front and later restarted, just as the back stack would
        // do.
        val main = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        click(main.get(), R.id.iv_setting)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        main.pause().stop()
        row(settings.get().findViewById(R.id.rv_setting), 4).findViewById<View>(R.id.ll_item_setting).performClick()
        val language = Robolectric.buildActivity(LanguageActivity::class.java, shadowOf(settings.get()).nextStartedActivity).setup()
        settings.pause().stop()
        // The tenth language row (position 9), which the checks below require to be French, is
        // chosen and saved, and then the language screen is destroyed.
        row(language.get().findViewById(R.id.rv_language), 9).findViewById<View>(R.id.ll_item_language).performClick()
        click(language.get(), R.id.p_title_bar_right_btn)
        language.pause().stop().destroy()
        for (screen in listOf(settings, main)) {
            // Restarting settings and then the main screen must bring both onto the fr locale and
            // show the French caption, without either screen being created again.
            screen.restart().start().resume()
            idle()
            assertEquals("fr", screen.get().resources.configuration.locales[0].language)
            // Settings' title and the main screen's settings caption, from values-fr.
            val french = ArrayList<View>()
            screen.get().window.decorView.findViewsWithText(french, "Paramètres", View.FIND_VIEWS_WITH_TEXT)
            assertTrue(french.isNotEmpty())
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun theSettingsMenuOpensEachTarget() {
        val settings = open(SettingActivity::class.java)
        val list = settings.findViewById<RecyclerView>(R.id.rv_setting)
        // Menu positions paired with the screen each one must start. Positions 5 and 8 are checked
        // separately because they open a dialog and a share intent instead.
        val expected = listOf(
            1 to SettingSoundActivity::class.java, 2 to SettingFlashActivity::class.java, 3 to SettingVibrationActivity::class.java,
            4 to LanguageActivity::class.java, 6 to BrowserWebActivity::class.java, 7 to BrowserWebActivity::class.java,
            9 to AboutActivity::class.java
        )
        for ((position, target) in expected) {
            row(list, position).findViewById<View>(R.id.ll_item_setting).performClick()
            val started = shadowOf(settings).nextStartedActivity
            assertEquals(target.name, started.component!!.className)
            // Both web entries must pass the page address in the extrs_url extra.
            if (target == BrowserWebActivity::class.java) assertNotNull(started.getStringExtra("extrs_url"))
        }
        row(list, 5).findViewById<View>(R.id.ll_item_setting).performClick()
        idle()
        // Position 5 shows a rating dialog and starts no activity.
        assertNotNull(settings.ratingDialog?.dialog)
        row(list, 8).findViewById<View>(R.id.ll_item_setting).performClick()
        // Position 8 starts an ACTION_SEND share intent.
        assertEquals(Intent.ACTION_SEND, shadowOf(settings).nextStartedActivity.action)
    }

    @Test
    fun settingsRedrawOnACheckInUntilTheScreenCloses() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup()
        var redraws = 0
        // The observer counts every whole-list notifyDataSetChanged on the settings adapter.
        settings.get().findViewById<RecyclerView>(R.id.rv_setting).adapter!!.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    redraws++
                }
            })
        // The count is taken only after a full stop and restart, so any redraw that resuming
        // causes is excluded from the check.
        settings.pause().stop().restart().start().resume()
        val before = redraws
        // Once the screen is resumed again, a posted SoundItemEvent causes exactly one redraw.
        EventBus.post(SoundItemEvent())
        assertEquals(before + 1, redraws)
        settings.pause().stop().destroy()
        // After the screen is destroyed, the same event causes no redraw, so the screen's
        // subscription ends at destroy.
        EventBus.post(SoundItemEvent())
        assertEquals(before + 1, redraws)
    }
}
