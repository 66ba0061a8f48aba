/*
 * Robolectric tests that drive the voice-passcode screens by clicking views by id and checking
 * what ends up in PreferenceUtils. The speech recognizer and text-to-speech engines are faked
 * through Robolectric shadows. After each save click the main looper is run, so work posted by the
 * save has finished before the stored value is read. The language test keeps one text-screen
 * controller alive across a visit to the select screen. It then brings that screen back to check
 * that it shows and uses the stored language.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SuccessDialog
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.VoiceCreateActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.VoiceSelectActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.VoiceTextActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import prefs.PreferenceUtils
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class VoicePasscodeTest {
    /**
     * Runs every main-looper task due within two seconds of fake time, so delayed posts after a
     * click have run before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun aSpokenPhraseIsSavedAsThePasscode() {
        val app = RuntimeEnvironment.getApplication()
        // Registers a fake activity for ACTION_RECOGNIZE_SPEECH, so a package-manager lookup of
        // that intent finds a handler when the record icon is clicked.
        val recognizer = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "speech"; name = "Recognizer" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer)
        val create = Robolectric.buildActivity(VoiceCreateActivity::class.java).setup().get()
        create.findViewById<View>(R.id.iv_voice_record).performClick()
        val results = Bundle()
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("open sesame"))
        // Hands the phrase to the most recently created recognizer, as if the engine had heard it.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
        // The space is dropped: the heard "open sesame" shows as "opensesame" in the field.
        assertEquals("opensesame", create.textInput.text.toString())
        create.findViewById<View>(R.id.ll_voice_save).performClick()
        idle()
        assertEquals("opensesame", PreferenceUtils.get("", "voice_passcode"))
    }

    @Test
    fun aTypedPasscodeIsSavedAndAnEmptyOneIsNotSpoken() {
        val text = Robolectric.buildActivity(VoiceTextActivity::class.java).setup().get()
        text.findViewById<View>(R.id.ll_voice_listen).performClick()
        // With an empty field, Listen must speak nothing, so the shadow still has no spoken text.
        assertNull(shadowOf(text.textToSpeech).lastSpokenText)
        text.voiceTextEditText.setText("find my phone please, right now")
        // Marks the phone's locale as available in the shadow engine before Listen is tried with
        // real text.
        ShadowTextToSpeech.addLanguageAvailability(AppConfigHelper.getSystemLocale())
        text.findViewById<View>(R.id.ll_voice_listen).performClick()
        // The 31-character input comes back as "find my phone please" (20 characters), and the
        // counter reads 20/20, so input is cut at 20 characters, here losing ", right now".
        assertEquals("find my phone please", shadowOf(text.textToSpeech).lastSpokenText)
        assertEquals("20/20", text.countTextView.text.toString())
        text.findViewById<View>(R.id.ll_voice_save).performClick()
        idle()
        assertEquals("find my phone please", PreferenceUtils.get("", "voice_passcode"))
    }

    @Test
    fun theSpeechLanguageIsFilteredChosenStoredAndShownBackOnThePasscodeScreen() {
        val text = Robolectric.buildActivity(VoiceTextActivity::class.java).setup()
        text.get().findViewById<View>(R.id.ll_text_language).performClick()
        // Leaves the text screen stopped but alive, as leaving it would, so it can be restarted
        // later.
        text.pause().stop()
        // Opens the select screen with the intent that the language click started.
        val select = Robolectric.buildActivity(VoiceSelectActivity::class.java, shadowOf(text.get()).nextStartedActivity).setup().get()
        select.findViewById<EditText>(R.id.ed_select_language).setText("Ital")
        val list = select.findViewById<RecyclerView>(R.id.rv_select)
        // The filter runs half a second after typing stops, from a timer thread.
        for (i in 0 until 30) {
            // A real sleep lets the timer thread fire, and idle then runs whatever it posted to
            // the main looper. This gives up to 30 rounds, about three seconds.
            Thread.sleep(100)
            idle()
            if (list.adapter!!.itemCount == 1) break
        }
        assertEquals(1, list.adapter!!.itemCount)
        // The list has no size in this test, so it is measured and laid out by hand to create a
        // view holder for position 0.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("Italiano", select.findViewById<TextView>(R.id.tv_select_language).text.toString())
        select.findViewById<View>(R.id.tv_select_select).performClick()
        // Choosing Italiano stores the language code "it".
        assertEquals("it", PreferenceUtils.get("", "voice_language_code"))
        assertEquals(SuccessDialog::class.java.name, shadowOf(select).nextStartedActivity.component!!.className)
        // Returns the text screen to the foreground; its label must now reflect the stored choice.
        text.restart().start().resume()
        assertEquals("Italiano", text.get().findViewById<TextView>(R.id.tv_text_language).text.toString())
        // Listen speaks in the chosen language, not the phone's.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ITALIAN)
        text.get().voiceTextEditText.setText("trova il telefono")
        text.get().findViewById<View>(R.id.ll_voice_listen).performClick()
        assertEquals("trova il telefono", shadowOf(text.get().textToSpeech).lastSpokenText)
        assertEquals(Locale.ITALIAN, shadowOf(text.get().textToSpeech).currentLanguage)
    }
}
