/*
 * Robolectric tests for how the splash routes a launch, how languages and guides return their
 * choices, whether key controls show content, and how consent and timeout callbacks treat the
 * splash ad. Routing depends on language_code and guide_shown in PreferenceUtils and on the
 * "remote_config" SharedPreferences file, so each test sets these values before it builds the
 * splash. Splash screens are built through splash(), which idles the looper so the countdown and
 * the routing have run before the next started intent is read. The static InterstitialAdManager
 * fields are cleared before every test, so an earlier test's ad cannot change the routing.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.ConsentFormCallback
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.Guide2Activtiy
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.GuideActivtiy
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.LanguageActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.NewMainActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.PermissionActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SplashActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SplashConsentHandler
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SplashCountdownTask
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SubscriptionActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.VoicePasscodeActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager
import com.google.android.ump.FormError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import prefs.PreferenceUtils
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @Before
    fun noAdLeftFromAnotherTest() {
        InterstitialAdManager.interstitialAd = null
        InterstitialAdManager.loading = false
        InterstitialAdManager.loaded = false
    }

    /**
     * Read on every access, because Robolectric supplies a new Application for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Advances the paused main looper by ten seconds by default, running every task due in that
     * span. The guide tests pass 1 to let a page change settle.
     */
    private fun idle(seconds: Long = 10) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun splash(intent: Intent = Intent()): SplashActivity {
        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    @Test
    fun firstLaunchAsksForTheLanguage() {
        // With no language_code stored, the first thing the splash starts is the language picker,
        // for a result.
        val started = shadowOf(splash()).nextStartedActivityForResult
        assertEquals(LanguageActivity::class.java.name, started.intent.component!!.className)
    }

    @Test
    fun laterLaunchOpensTheMainScreenWithTheAskedMode() {
        PreferenceUtils.put("en", "language_code")
        PreferenceUtils.put(true, "guide_shown")
        // With a language stored and the guide seen, the splash goes straight to the main screen
        // and passes intent_param_mode 2 on unchanged.
        val intent = Intent().putExtra("intent_param_mode", 2)
        val started = shadowOf(splash(intent)).nextStartedActivity
        assertEquals(NewMainActivity::class.java.name, started.component!!.className)
        assertEquals(2, started.getIntExtra("intent_param_mode", -1))
    }

    @Test
    fun theGuideTheRemoteSwitchPicksComesOnceBeforeTheMainScreen() {
        PreferenceUtils.put("en", "language_code")
        // With a language stored but the guide not yet seen, the splash starts GuideActivtiy and
        // sets guide_shown to true at launch, before the guide returns.
        val started = shadowOf(splash()).nextStartedActivityForResult
        assertEquals(GuideActivtiy::class.java.name, started.intent.component!!.className)
        assertEquals(true, PreferenceUtils.get(false, "guide_shown"))

        // guide_shown is reset and the remote switch is set to false in the guide_mode_config
        // JSON, so the next splash starts Guide2Activtiy instead.
        PreferenceUtils.put(false, "guide_shown")
        app.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit()
            .putString("guide_mode_config", """{"value":{"switch":false}}""").commit()
        val second = shadowOf(splash()).nextStartedActivityForResult
        assertEquals(Guide2Activtiy::class.java.name, second.intent.component!!.className)
    }

    /** A sandbox of its own: the new locale recreates every screen earlier tests left open. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachChosenLanguageIsStoredAndReadByTheNextScreen() {
        // Each triple holds a row position, the language code that row must store and the guide's
        // right-button text in that language.
        for ((position, code, next) in listOf(Triple(4, "es-419", "Siguiente"), Triple(1, "pt-BR", "Próximo"))) {
            val controller = Robolectric.buildActivity(LanguageActivity::class.java).setup()
            val language = controller.get()
            val list = language.findViewById<RecyclerView>(R.id.rv_language)
            list.measure(0, 0)
            list.layout(0, 0, 1080, 5000)
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.ll_item_language).performClick()
            // Saving must store the code and finish with RESULT_OK. The guide built after the
            // language screen is destroyed must then show the translated label.
            click(language, R.id.p_title_bar_right_btn)
            assertEquals(code, PreferenceUtils.get("", "language_code"))
            assertEquals(Activity.RESULT_OK, shadowOf(language).resultCode)
            controller.pause().stop().destroy()
            val guide = Robolectric.buildActivity(GuideActivtiy::class.java).setup().get()
            assertEquals(next, guide.findViewById<TextView>(R.id.tv_right).text.toString())
        }
    }

    @Test
    fun eachGuideReturnsItsResult() {
        // Skip on the first page returns guide_result_key 203.
        val skipped = Robolectric.buildActivity(GuideActivtiy::class.java).setup().get()
        skipped.viewPager.getChildAt(0).findViewById<View>(R.id.tv_guide_skip).performClick()
        idle(1)
        assertEquals(203, shadowOf(skipped).resultIntent.getIntExtra("guide_result_key", 0))

        val done = Robolectric.buildActivity(GuideActivtiy::class.java).setup().get()
        // After four taps of the right button, with a second of idle after each, the guide returns
        // 202.
        repeat(4) { click(done, R.id.tv_right); idle(1) }
        assertEquals(202, shadowOf(done).resultIntent.getIntExtra("guide_result_key", 0))

        // The second guide's skip returns the same 203 as the first guide.
        val second = Robolectric.buildActivity(Guide2Activtiy::class.java).setup().get()
        second.viewPager.getChildAt(0).findViewById<View>(R.id.tv_guide_skip).performClick()
        idle(1)
        assertEquals(203, shadowOf(second).resultIntent.getIntExtra("guide_result_key", 0))
    }

    /** A control says what it does: an image, a word, or a row holding one. */
    private fun says(view: View): Boolean = view.isShown && when (view) {
        is ImageView -> view.drawable != null
        is TextView -> view.text.isNotBlank()
        is ViewGroup -> (0 until view.childCount).any { says(view.getChildAt(it)) }
        else -> false
    }

    @Test
    fun theControlsOfThePermissionPasscodeAndPurchaseScreensShowAWordOrAnImage() {
        val screens = mapOf(
            PermissionActivity::class.java to listOf(R.id.iv_permission_recording, R.id.iv_permission_camera, R.id.tv_permission_next),
            VoicePasscodeActivity::class.java to listOf(R.id.ll_record_voice, R.id.ll_text_to_voice, R.id.p_title_bar_left_btn),
            SubscriptionActivity::class.java to listOf(R.id.iv_subscription_close, R.id.tv_subscription_pay, R.id.tv_subscription_reset),
        )
        // Every listed control must be shown and hold an image, a non-blank text or a child that
        // does. The resource entry name is the assertion message, so a failure names the control.
        for ((screen, controls) in screens) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            idle(1)
            for (id in controls) assertTrue(activity.resources.getResourceEntryName(id), says(activity.findViewById(id)))
        }
    }

    @Test
    fun aConsentFailureStillLoadsTheSplashAd() {
        // The activity is only created, not fully set up. A failed consent update must still leave
        // adLoader set.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        SplashConsentHandler(activity, null).onConsentInfoUpdateFailure(FormError(1, "offline"))
        assertNotNull(activity.adLoader)
    }

    @Test
    fun theTimeoutMovesOnOnlyWhenNoAdCame() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        activity.adLoaded = true
        SplashCountdownTask(activity, 0).run()
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        // Without an ad, the same run moves on. With no language stored, that means the language
        // picker, started for a result.
        activity.adLoaded = false
        SplashCountdownTask(activity, 0).run()
        assertEquals(LanguageActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun aConsentFormErrorDoesNotLoadTheSplashAdAgain() {
        // A full setup already creates the loader. A consent form dismissed with an error must
        // keep that same object, as assertSame checks, rather than build a new one.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val loader = activity.adLoader
        assertNotNull(loader)
        ConsentFormCallback(activity, null).onConsentFormDismissed(FormError(1, "form error"))
        assertSame(loader, activity.adLoader)
    }
}
