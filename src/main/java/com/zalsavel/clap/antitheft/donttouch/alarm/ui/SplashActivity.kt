/*
 * Drives the launch flow with a main-thread handler and three activity-result launchers that chain
 * one step each. initData starts the consent request, and loadSplashAd starts the interstitial
 * load, the app-open load and two SplashCountdownTask posts. Exits pass through
 * openFirstLaunchOrGuide, which clears pending tasks and picks the next screen. The launcher
 * callbacks lead on to openMain, and its navigated flag turns later calls into no-ops.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzj
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.model.GuideModeConfig
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdLoadCallback
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdMobOpenUtils
import com.zalsavel.clap.antitheft.donttouch.alarm.util.DateUtils
import com.zalsavel.clap.antitheft.donttouch.alarm.util.GuideModeConfigTypeToken
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager
import com.zalsavel.clap.antitheft.donttouch.alarm.util.LifecycleListener
import com.zalsavel.clap.antitheft.donttouch.alarm.util.getInterstitialAdConfigValue
import com.zalsavel.clap.antitheft.donttouch.alarm.util.getInterstitialStrategyValue
import prefs.PreferenceUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The launch screen: asks for ad consent, shows the splash ad or counts down, then opens the next
 * screen: the language on first launch, the guide and the permission screen once, then the main
 * screen with "intent_param_mode" passed on.
 */
class SplashActivity : BaseActivty(), AdLoadCallback, LifecycleListener {
    /**
     * Assigned in initData; as it is lateinit, reading it earlier throws.
     */
    lateinit var consentInformation: zzj
    val adRequested = AtomicBoolean(false)
    lateinit var countdownView: TextView
    /**
     * Sets both the total wait and whether ticks run: 5 gives a timeout post after 5000 ms.
     */
    var timeoutSeconds = 5
    var adLoaded = false
    var timedOut = false
    var showInterstitialOnFailure = true
    var adLoader: AdMobOpenUtils? = null
    val adPlacementKey = "splash"
    /**
     * Runs every countdown task on the main thread; removeCallbacksAndMessages(null) drops all of
     * them at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set only in openMain, so once the main or uninstall screen is opened, openFirstLaunchOrGuide
     * returns at once.
     */
    private var navigated = false

    /**
     * Any result code re-enters openFirstLaunchOrGuide, which checks language_code again and moves
     * to the guide or main screen once it is set.
     */
    private val languageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { openFirstLaunchOrGuide() }
    /**
     * The callback reads permissionLauncher, declared below; this works because it only runs after
     * construction, when that property is set.
     */
    private val guideLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        permissionLauncher.launch(Intent(this, PermissionActivity::class.java))
    }
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { openMain() }

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun parseIntent(savedInstanceState: Bundle?) {
        hideTitleBar()
        pageName = "SplashActivity"
        countdownView = findViewById(R.id.tv_splash_countdown)
        // The first launch of the day, for the reminders.
        val now = System.currentTimeMillis()
        // Stored only when the saved day differs; with no saved value the default 0L is compared,
        // so the first run stores now.
        if (!DateUtils.isSameDay(now, PreferenceUtils.get(0L, "today_open"))) PreferenceUtils.put(now, "today_open")
    }

    override fun initView() {
        hideAds = true
        // Created anew, it would run the launch flow a second time over the guide.
        followsLanguage = false
    }

    override fun initData() {
        consentInformation = zza.zza(this).zzb()
        val consentHandler = SplashConsentHandler(this, null)
        consentInformation.requestConsentInfoUpdate(this, consentHandler, consentHandler)
    }

    /** Loads the splash ad and starts the countdown that ends the wait for it. */
    fun loadSplashAd(bundle: Bundle?) {
        InterstitialAdManager.listener = ActivityResetCallback(this, 4)
        InterstitialAdManager.loadInterstitial(
            this, getInterstitialAdConfigValue().splash, getInterstitialStrategyValue().splash, adPlacementKey
        )
        // The activity is both callback and listener, so its onAdLoaded, onShow and onDismiss are
        // the ones this loader can call.
        adLoader = AdMobOpenUtils().also {
            it.callback = this
            it.listener = this
            it.load(this, AdConfigProvider.splashValue.normal, pageName, true)
        }
        // The Long literal keeps the product in Long; this task ends the wait after
        // timeoutSeconds.
        handler.postDelayed(SplashCountdownTask(this, 0), timeoutSeconds * 1000L)
        startCountdown()
    }

    fun startCountdown() {
        if (timeoutSeconds > 0) handler.postDelayed(SplashCountdownTask(this, 1), 1000L)
    }

    override fun onAdLoaded() {
        adLoaded = true
    }

    override fun onShow() = Unit

    /** The splash ad was closed. */
    override fun onDismiss() = openFirstLaunchOrGuide()

    fun openFirstLaunchOrGuide() {
        if (navigated || isFinishing) return
        // Drops the pending countdown tasks so they cannot fire while the next screen is open.
        handler.removeCallbacksAndMessages(null)
        when {
            PreferenceUtils.get("", "language_code").isEmpty() ->
                languageLauncher.launch(Intent(this, LanguageActivity::class.java))
            !PreferenceUtils.get(false, "guide_shown") -> {
                // Saved before the launch, so the guide opens at most once even if the user leaves
                // it midway.
                PreferenceUtils.put(true, "guide_shown")
                // With no stored config the default Value() is used, and its switch picks
                // GuideActivtiy or Guide2Activtiy.
                val guide = AdConfigProvider.loadConfig<GuideModeConfig>("guide_mode_config", GuideModeConfigTypeToken().type)
                    ?.value ?: GuideModeConfig.Value()
                val target = if (guide.switch) GuideActivtiy::class.java else Guide2Activtiy::class.java
                guideLauncher.launch(Intent(this, target))
            }
            else -> openMain()
        }
    }

    private fun openMain() {
        navigated = true
        // Mode 99 opens only the uninstall note; the mode is not forwarded there.
        if (intent.getIntExtra("intent_param_mode", -1) == MODE_UNINSTALL) {
            startActivity(Intent(this, UninstallNoteActivity::class.java))
            finish()
            return
        }
        val main = Intent(this, NewMainActivity::class.java)
        main.putExtra("intent_param_mode", intent.getIntExtra("intent_param_mode", -1))
        startActivity(main)
        finish()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /** The launcher shortcut "Uninstall" opens the uninstall note. */
        const val MODE_UNINSTALL = 99
    }
}
