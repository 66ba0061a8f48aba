/*
 * Edits a short text kept under "voice_passcode", speaks it with TextToSpeech in the stored voice
 * language, and saves it when leaving through the save button. parseIntent binds the views and
 * creates the TTS engine. initView fills the text and counter and loads an interstitial plus
 * either a native or a banner ad. initData wires the clicks, a LanguageEvent subscription and an
 * InputWatcher. Save and back share one gate: when an interstitial may show, pendingAction records
 * 2 (save and finish) or 1 (finish only) and the ad is shown. Otherwise finishWithAction runs at
 * once.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.model.LanguageEvent
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.EventBus
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NativeAdLoader
import app.cyrelio.core.DispatchRunnable
import state.AppState
import prefs.PreferenceUtils
import java.util.Locale

/**
 * 语音播报界面
 * 
 * 功能：语音文本编辑和播报
 */
class VoiceTextActivity : BaseActivty(), View.OnClickListener {
    // 常量声明
    companion object {
        /**
         * Default for pendingAction; finishWithAction does nothing for 0.
         */
        @JvmField
        val NO_ACTION = 0
    }

    /**
     * The same key goes to loadInterstitial and to both shouldShowInterstitial checks, so loading
     * and showing use one setting.
     */
    val voiceTextKey = "voiceText"
    
    // 成员变量声明
    lateinit var voiceTextEditText: EditText
    lateinit var languageTextView: TextView
    lateinit var countTextView: TextView
    lateinit var listenLayout: LinearLayout
    lateinit var saveLayout: LinearLayout
    lateinit var languageLayout: LinearLayout
    lateinit var adContainer: FrameLayout
    lateinit var textToSpeech: TextToSpeech
    lateinit var bannerUtils: BannerAdHelper
    lateinit var nativeUtils: NativeAdLoader
    /**
     * Holds 1 or 2, matching the branches of finishWithAction, while an interstitial is on screen.
     */
    var pendingAction: Int = NO_ACTION

    override fun getLayoutId(): Int {
        return R.layout.activity_voice_text
    }

    override fun initView() {
        // Falls back to an empty string when nothing is stored, so the counter then reads "0/20".
        val savedText = PreferenceUtils.get("", "voice_passcode")
        voiceTextEditText.setText(savedText)
        languageTextView.setText(getString(AppConfigHelper.getVoiceLanguage().folderName))
        // A stored text of 7 characters shows "7/20"; only the label is set here.
        countTextView.text = "${savedText.length}/20"
        voiceTextEditText.postDelayed(DispatchRunnable(this, 17), 500L)
        // 插屏广告关闭后的回调
        InterstitialAdManager.listener = ActivityResetCallback(this, 8)
        // Loaded as the screen opens, so an ad can be ready by the time save or onLeftClick
        // checks for one.
        InterstitialAdManager.loadInterstitial(this,AdConfigProvider.getInterstitialAdConfigValue().voiceText,
            AdConfigProvider.getInterstitialStrategyValue().voiceText, voiceTextKey)
        // Initialize banner ad
        bannerUtils = BannerAdHelper()

        // Initialize native ad
        nativeUtils = NativeAdLoader()

        // Only one ad type fills adContainer: native when enabled, otherwise a banner.
        if (AdConfigProvider.isNativeAdEnabled()) {
            nativeUtils.loadNativeAd(
                this,
                adContainer,
                AdConfigProvider.getNativeAdConfigValue().voiceText,
                AdConfigProvider.getBannerAdConfigValue().voiceText,
                bannerUtils,
                pageName
            )
        } else {
            BannerAdHelper.loadBanner(
                bannerUtils,
                this,
                adContainer,
                AdConfigProvider.getBannerAdConfigValue().voiceText,
                pageName
            )
        }
    }


    override fun initData() {
        languageLayout.setOnClickListener(this)
        listenLayout.setOnClickListener(this)
        saveLayout.setOnClickListener(this)

        // 注册eventBus
        val observer = EventBus.observe(LanguageEvent::class.java)
            .subscribe {
                // Rereads the stored language each time a LanguageEvent arrives while the
                // subscription is alive.
                languageTextView.setText(getString(AppConfigHelper.getVoiceLanguage().folderName))
            }
        disposables.add(observer)

        // The text is set before the InputWatcher is attached, so this setText does not reach that
        // watcher.
        voiceTextEditText.setText(PreferenceUtils.get("", "voice_passcode"))

        // 添加 TextWatcher 来监听文本变化
        voiceTextEditText.addTextChangedListener(InputWatcher(this, 1))
    }


    override fun onRestart() {
        super.onRestart()
        // The LanguageEvent of VoiceSelectActivity comes while this page is stopped, after its
        // subscriptions were cleared.
        languageTextView.setText(getString(AppConfigHelper.getVoiceLanguage().folderName))
    }

    override fun parseIntent(savedInstanceState: Bundle?) {
        pageName = "VoiceTextActivity"
        // titleBar may be null, in which case no title is set.
        titleBar?.setTitleRes(R.string.text_to_voice,pageName)
        listenLayout = findViewById(R.id.ll_voice_listen)
        saveLayout = findViewById(R.id.ll_voice_save)
        languageLayout = findViewById(R.id.ll_text_language)
        languageTextView = findViewById(R.id.tv_text_language)
        voiceTextEditText = findViewById(R.id.ed_voice_text)
        countTextView = findViewById(R.id.tv_text_count)
        adContainer = findViewById(R.id.ad_voice_text_container)

        // 初始化TTS引擎
        textToSpeech = TextToSpeech(this, TextToSpeechInitListener(this, 1))
    }

    override fun onClick(v: View?) {
        v?.let { AdReportHelper.reportClickByResId(this@VoiceTextActivity, it.id, pageName) }
        when (v?.id) {
            R.id.ll_text_language -> {
                // 点击后跳转到下一页
                val intent = Intent(this, VoiceSelectActivity::class.java)
                startActivity(intent)
            }

            R.id.ll_voice_listen -> { // 语音播报逻辑
                // 未联网提示网络不可用
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_connection_failed)
                    return
                }

                if (TextUtils.isEmpty(voiceTextEditText.text.toString())) return

                // 检查 TTS 是否支持该语言
                val locale = Locale.forLanguageTag(AppConfigHelper.getVoiceLanguage().code)
                val result = textToSpeech.isLanguageAvailable(locale)
                // Any of the three available levels is accepted; results such as missing data or
                // not supported show the toast instead.
                if (result != TextToSpeech.LANG_AVAILABLE && result != TextToSpeech.LANG_COUNTRY_AVAILABLE
                    && result != TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE
                ) {
                    ToastUtils.showShort(R.string.the_current_voice_broadcasting)
                } else {
                    textToSpeech.language = locale
                    // QUEUE_FLUSH drops speech already in progress, so repeated taps restart the
                    // text rather than queue it.
                    textToSpeech.speak(voiceTextEditText.text.toString(), TextToSpeech.QUEUE_FLUSH, null, null)
                }
            }

            R.id.ll_voice_save -> {
                // The ad comes first only when AppConfigHelper allows it and the contains test on
                // AppState.entrySource is false; the save is then put off through pendingAction.
                if (AppConfigHelper.shouldShowInterstitial(
                        AdConfigProvider.getInterstitialAdConfigValue().voiceText,
                        AdConfigProvider.getInterstitialStrategyValue().voiceText,
                        voiceTextKey
                    ) && !AppState.entrySource.contains("NewMainActivity_Password", false)
                ) {
                    pendingAction = 2
                    // The return keeps the text unsaved for now; it is written only when
                    // finishWithAction(2) runs.
                    InterstitialAdManager.showInterstitial(this@VoiceTextActivity, pageName)
                    return
                }
                // entrySource is cleared only on this direct path; the ad path leaves it as is.
                AppState.entrySource = ""
                finishWithAction(2)
            }

        }

    }


    /**
     * 2 writes the current text under "voice_passcode" and finishes, 1 finishes without saving,
     * and any other value, NO_ACTION included, does nothing.
     */
    fun finishWithAction(action: Int) {
        when (action) {
            2 -> {
                PreferenceUtils.put(voiceTextEditText.text.toString(), "voice_passcode")
                finish()
            }
            1 -> finish()
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any speech in progress, then shutdown releases the engine created in parseIntent.
        if (textToSpeech.isSpeaking) {
            textToSpeech.stop()
        }
        textToSpeech.shutdown()
    }

    /**
     * Follows the save gate but with action 1, so leaving by back never stores the edited text.
     */
    override fun onLeftClick() {
        if (AppConfigHelper.shouldShowInterstitial(
                AdConfigProvider.getInterstitialAdConfigValue().voiceText,
                AdConfigProvider.getInterstitialStrategyValue().voiceText,
                voiceTextKey
            ) && !AppState.entrySource.contains("NewMainActivity_Password", false)
        ) {
            pendingAction = 1
            InterstitialAdManager.showInterstitial(this@VoiceTextActivity, pageName)
            return
        }
        // As with save, entrySource is cleared only when no ad is shown.
        AppState.entrySource = ""
        finishWithAction(1)
    }

}
