/*
 * Builds the voice-passcode screen from typed text. It loads any saved passcode into the input,
 * plays the text aloud with a platform TextToSpeech engine, and starts speech recognition through
 * TtsManager. Saving and closing both go through an interstitial check: when the ad is shown, the
 * wanted action waits in pendingAction and is later carried out by completeAction. parseIntent
 * must run before initView and initData, because both use the lateinit views that only parseIntent
 * assigns. onDestroy releases TtsManager only if its setup succeeded, and it always shuts down the
 * playback engine.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.service.VoiceResultHandler
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NativeAdLoader
import prefs.PreferenceUtils
import speech.TtsManager
import state.AppState

class VoiceCreateActivity : BaseActivty(), View.OnClickListener {

    lateinit var listenLayout: LinearLayout
    lateinit var saveLayout: LinearLayout
    lateinit var textInput: EditText
    lateinit var recordImage: ImageView
    lateinit var languageText: TextView
    lateinit var voiceAnimation: LottieAnimationView
    lateinit var adVoiceCreateContainer: FrameLayout
    lateinit var adMobNativeUtils: NativeAdLoader
    /**
     * Becomes true only when every TtsManager setup step in parseIntent finishes without throwing.
     * onDestroy checks it so that it releases only a manager that was actually set up.
     */
    var ttsReady = false

    /**
     * This is a separate engine from TtsManager and is used only for the listen button. It is
     * assigned at the end of parseIntent, and onDestroy uses it without a check.
     */
    lateinit var textToSpeech: TextToSpeech


    var pendingAction = 0 // 1: close, 2: save and close

    /**
     * The same key goes to loadInterstitial and to both shouldShowInterstitial checks, so the
     * preload and the show decision refer to one ad slot.
     */
    val voiceRecordKey = "voiceRecord"

    override fun getLayoutId(): Int = R.layout.activity_voice_create

    override fun initView() {
        // Reads the key that completeAction(2) writes, so reopening the screen shows the last
        // saved text.
        val cachedVoice = PreferenceUtils.getString("", "voice_passcode")
        textInput.setText(cachedVoice)

        // Assigning the shared manager's listener replaces whatever listener was set before, so it
        // is set here before the load starts.
        InterstitialAdManager.listener = ActivityResetCallback(this, 6)
        InterstitialAdManager.loadInterstitial(this,
            AdConfigProvider.getInterstitialAdConfigValue().voiceRecord,
            AdConfigProvider.getInterstitialStrategyValue().voiceRecord,
            voiceRecordKey)

        // Both branches need the banner helper, because the native path is also given it together
        // with the banner config.
        adMobBannerUtils = BannerAdHelper()
        adMobNativeUtils = NativeAdLoader()

        if (AdConfigProvider.isNativeAdEnabled()) {
            adMobNativeUtils.loadNativeAd(
                this, adVoiceCreateContainer,
                AdConfigProvider.getNativeAdConfigValue().voiceCreate,
                AdConfigProvider.getBannerAdConfigValue().voiceCreate,
                adMobBannerUtils, pageName
            )
        } else {
            BannerAdHelper.loadBanner(adMobBannerUtils, this, adVoiceCreateContainer,
                AdConfigProvider.getBannerAdConfigValue().voiceCreate, pageName)
        }
    }

    override fun onLeftClick() {
        // Closing may be routed through an interstitial. When the ad is shown, the close is
        // deferred via pendingAction and entrySource is left unchanged. Otherwise entrySource is
        // cleared and the screen closes at once.
        if (AppConfigHelper.shouldShowInterstitial(
                AdConfigProvider.getInterstitialAdConfigValue().voiceRecord,
                AdConfigProvider.getInterstitialStrategyValue().voiceRecord,
                voiceRecordKey)
        ) {
            // An entrySource holding that marker skips the ad and falls through to the immediate
            // path, which clears entrySource.
            if (!AppState.entrySource.contains("NewMainActivity_Password")) {
                pendingAction = 1
                InterstitialAdManager.showInterstitial(this, pageName)
                return
            }
        }
        // Cleared only when the close happens at once; the deferred path leaves entrySource as it
        // was.
        AppState.entrySource = ""
        completeAction(1)
    }

    override fun initData() {
        listenLayout.setOnClickListener(this)
        saveLayout.setOnClickListener(this)
        recordImage.setOnClickListener(this)
        languageText.setOnClickListener(this)
    }

    override fun parseIntent(bundle: Bundle?) {
        pageName = "VoiceCreateActivity"
        // titleBar may be null, and then the title is simply not set.
        titleBar?.setTitleRes(R.string.create_by_voice, "VoiceCreateActivity")
        listenLayout = findViewById(R.id.ll_voice_listen)
        saveLayout = findViewById(R.id.ll_voice_save)
        textInput = findViewById(R.id.et_voice_text)
        recordImage = findViewById(R.id.iv_voice_record)
        languageText = findViewById(R.id.tv_voice_language)
        voiceAnimation = findViewById(R.id.lottie_voice)
        adVoiceCreateContainer = findViewById(R.id.ad_voice_create_container)

        // Speech setup failures are ignored; the feature then stays unavailable
        try {
            TtsManager.initialize(this, packageName)
            val ttsManager = TtsManager.getInstance()
            // The recognizer, the speaker and the speaker's engine all get the same system locale,
            // and the listen button checks availability against that same locale.
            val locale = AppConfigHelper.getSystemLocale()
            ttsManager.recognitionDelegate.locale = locale
            val speaker = ttsManager.speaker
            speaker.locale = locale
            speaker.textToSpeech?.setLanguage(locale)
            // Set last, so an exception at any earlier step leaves it false.
            ttsReady = true
        } catch (e: Exception) {
        }
        // Created outside the try, so a failure here is not swallowed the way the TtsManager setup
        // failures are.
        textToSpeech = TextToSpeech(this, TextToSpeechInitListener(this, 0))
    }

    override fun onClick(view: View?) {
        // Every click is reported before dispatch, including ids the when below does not handle.
        view?.let { AdReportHelper.reportClickByResId(this, it.id, pageName) }
        when (view?.id) {
            R.id.tv_voice_language -> {
                val intent = Intent(this, VoiceSelectActivity::class.java)
                startActivity(intent)
            }
            R.id.ll_voice_listen -> {
                if (NetworkUtils.isConnected()) {
                    // Empty text returns without a toast; whitespace-only text is not empty and is
                    // spoken.
                    if (TextUtils.isEmpty(textInput.text.toString())) return
                    val result = textToSpeech.isLanguageAvailable(AppConfigHelper.getSystemLocale())
                    // Only the three available codes allow playback. Any other result, such as
                    // missing data or an unsupported language, shows a toast instead.
                    if (result == TextToSpeech.LANG_AVAILABLE || result == TextToSpeech.LANG_COUNTRY_AVAILABLE || result == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                        // QUEUE_FLUSH drops any utterance that is still queued, so tapping again
                        // restarts playback instead of stacking it.
                        textToSpeech.speak(textInput.text.toString(), TextToSpeech.QUEUE_FLUSH, null, null)
                    } else {
                        ToastUtils.showShort(R.string.the_current_voice_broadcasting)
                    }
                } else {
                    ToastUtils.showShort(R.string.network_connection_failed)
                }
            }
            // Same interstitial gating as onLeftClick, but the deferred action is 2, so the
            // text is saved once the ad flow completes.
            R.id.ll_voice_save -> {
                if (AppConfigHelper.shouldShowInterstitial(
                        AdConfigProvider.getInterstitialAdConfigValue().voiceRecord,
                        AdConfigProvider.getInterstitialStrategyValue().voiceRecord,
                        voiceRecordKey)
                ) {
                    if (!AppState.entrySource.contains("NewMainActivity_Password")) {
                        pendingAction = 2
                        InterstitialAdManager.showInterstitial(this, pageName)
                        return
                    }
                }
                AppState.entrySource = ""
                completeAction(2)
            }
            R.id.iv_voice_record -> {
                if (NetworkUtils.isConnected()) {
                    val pm = packageManager
                    // Asks the package manager whether any activity handles speech recognition; an
                    // empty list means the device has no recognizer, and a toast is shown.
                    val resInfo = pm.queryIntentActivities(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0)
                    if (resInfo.size != 0) {
                        try {
                            // Exceptions from starting recognition are ignored, so a failed start
                            // leaves the screen unchanged.
                            TtsManager.getInstance().startListening(VoiceResultHandler(this, 1))
                        } catch (e: Exception) {
                        }
                    } else {
                        ToastUtils.showShort(R.string.the_current_voice_input)
                    }
                } else {
                    ToastUtils.showShort(R.string.network_connection_failed)
                }
            }
        }
    }

    /**
     * Action 1 only closes; action 2 saves and then closes. Any other value, such as an unset
     * pendingAction of 0, does nothing.
     */
    fun completeAction(action: Int) {
        when (action) {
            1 -> finish()
            2 -> {
                // The raw input is saved as it is, even when it is empty, so it overwrites any
                // earlier passcode.
                PreferenceUtils.putString(textInput.text.toString(), "voice_passcode")
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ttsReady) {
            try {
                TtsManager.getInstance().release()
            } catch (e: Exception) {}
        }
        // Speech in progress is stopped before shutdown so that playback does not outlive the
        // screen.
        if (textToSpeech.isSpeaking) {
            textToSpeech.stop()
        }
        textToSpeech.shutdown()
    }

    override fun onResume() {
        super.onResume()
    }
}
