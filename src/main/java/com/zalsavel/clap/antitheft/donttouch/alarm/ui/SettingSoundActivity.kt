/*
 * Lets the user pick how long the alarm sound rings (five radio buttons stored as codes 1–5) and
 * its volume (a slider kept in 0–100). Both values are read from PreferenceUtils when the screen
 * opens and written back only by the right title-bar button. parseIntent binds the views, initView
 * fills them and starts ad loading, and initData attaches click listeners, so parseIntent must
 * come first or the lateinit fields throw. Either title-bar button may first show an interstitial,
 * parking its action in pendingAction for the listener set in initView.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NativeAdLoader
import com.google.android.material.slider.Slider
import prefs.PreferenceUtils

class SettingSoundActivity : BaseActivty(), View.OnClickListener {

    private lateinit var rbTime10s: RadioButton
    private lateinit var rbTime20s: RadioButton
    private lateinit var rbTime30s: RadioButton
    private lateinit var rbTime60s: RadioButton
    private lateinit var rbTimeNever: RadioButton
    private lateinit var sliderSettingSound: Slider

    private lateinit var adSettingSoundContainer: FrameLayout
    private lateinit var adMobNativeUtils: NativeAdLoader

    private var volume = 50f
    /**
     * Action waiting on an interstitial: 1 closes without saving, 2 saves and closes; stays 0
     * until a button triggers an ad.
     */
    var pendingAction = 0
    private val settingKey = "SettingSound"



    /**
     * Save path: if the interstitial check passes, saving waits until the ad is dismissed;
     * otherwise it happens at once.
     */
    override fun onRightClick() {
        val showAd = AppConfigHelper.shouldShowInterstitial(
            AdConfigProvider.getInterstitialAdConfigValue().settingSound,
            AdConfigProvider.getInterstitialStrategyValue().settingSound, settingKey
        )
        if (showAd) {
            pendingAction = 2
            InterstitialAdManager.showInterstitial(this, pageName)
        } else {
            saveAndFinish(2)
        }
    }

    /**
     * Leave without saving, behind the same interstitial check as onRightClick.
     */
    override fun onLeftClick() {
        val showAd = AppConfigHelper.shouldShowInterstitial(
            AdConfigProvider.getInterstitialAdConfigValue().settingSound,
            AdConfigProvider.getInterstitialStrategyValue().settingSound, settingKey
        )
        if (showAd) {
            pendingAction = 1
            InterstitialAdManager.showInterstitial(this, pageName)
        } else {
            saveAndFinish(1)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_sound
    }

    override fun initView() {
        // Load ring time
        val ringTime = (PreferenceUtils.get(1, "sound_ring_time") as Number).toInt()
        selectRingTime(ringTime)

        // Load volume
        volume = (PreferenceUtils.get(50, "sound_volume") as Number).toInt().toFloat()
        // Clamped to 0–100 before reaching the slider; e.g. a stored 130 shows as 100 and -5 shows
        // as 0.
        if (volume < 0f) volume = 0f
        else if (volume > 100f) volume = 100f
        sliderSettingSound.value = volume

        // Interstitial ad: once it is closed, run the action that was waiting for it
        InterstitialAdManager.listener = ActivityResetCallback(this, 1)
        InterstitialAdManager.loadInterstitial(this, AdConfigProvider.getInterstitialAdConfigValue().settingSound, AdConfigProvider.getInterstitialStrategyValue().settingSound, settingKey)

        // Banner/Native ad
        adMobBannerUtils = BannerAdHelper()
        adMobNativeUtils = NativeAdLoader()
        // With native ads enabled, the native loader also gets the banner config and helper;
        // otherwise a banner loads directly into the same container.
        if (AdConfigProvider.isNativeAdEnabled()) {
            adMobNativeUtils.loadNativeAd(
                this,
                adSettingSoundContainer,
                AdConfigProvider.getNativeAdConfigValue().settingSound,
                AdConfigProvider.getBannerAdConfigValue().settingSound,
                adMobBannerUtils,
                pageName
            )
        } else {
            BannerAdHelper.loadBanner(
                adMobBannerUtils,
                this,
                adSettingSoundContainer,
                AdConfigProvider.getBannerAdConfigValue().settingSound,
                pageName
            )
        }
    }

    override fun initData() {
        rbTime10s.setOnClickListener(this)
        rbTime20s.setOnClickListener(this)
        rbTime30s.setOnClickListener(this)
        rbTime60s.setOnClickListener(this)
        rbTimeNever.setOnClickListener(this)
    }

    override fun parseIntent(intentData: Bundle?) {
        // initView and initData read the lateinit views bound below, so this must run before them.
        pageName = this.javaClass.simpleName
        titleBar?.setTitleRes(R.string.sound_settings, pageName)
        titleBar?.showRightButton()
        rbTime10s = findViewById(R.id.rb_time_10s)
        rbTime20s = findViewById(R.id.rb_time_20s)
        rbTime30s = findViewById(R.id.rb_time_30s)
        rbTime60s = findViewById(R.id.rb_time_60s)
        rbTimeNever = findViewById(R.id.rb_time_never)
        sliderSettingSound = findViewById(R.id.slider_setting_sound)
        adSettingSoundContainer = findViewById(R.id.ad_setting_sound_container)
    }

    override fun onClick(v: View?) {
        // Every non-null click is reported before the ring-time selection changes.
        if (v != null) {
            AdReportHelper.reportClickByResId(this, v.id, pageName)
        }
        when (v?.id) {
            R.id.rb_time_10s -> selectRingTime(1)
            R.id.rb_time_20s -> selectRingTime(2)
            R.id.rb_time_30s -> selectRingTime(3)
            R.id.rb_time_60s -> selectRingTime(4)
            R.id.rb_time_never -> selectRingTime(5)
        }
    }

    fun saveAndFinish(action: Int) {
        when (action) {
            1 -> {
                // Just finish
                finish()
            }
            2 -> {
                // Save ring time
                val pos = when {
                    rbTime10s.isChecked -> 1
                    rbTime20s.isChecked -> 2
                    rbTime30s.isChecked -> 3
                    rbTime60s.isChecked -> 4
                    else -> 5
                }
                PreferenceUtils.put(pos, "sound_ring_time")
                // Save volume
                PreferenceUtils.put(sliderSettingSound.value.toInt(), "sound_volume")
                finish()
            }
        }
    }

    /**
     * Unchecks all five first so at most one stays checked; codes 1–5 map to the 10s, 20s, 30s,
     * 60s and never buttons, and any other value leaves none checked.
     */
    private fun selectRingTime(pos: Int) {
        rbTime10s.isChecked = false
        rbTime20s.isChecked = false
        rbTime30s.isChecked = false
        rbTime60s.isChecked = false
        rbTimeNever.isChecked = false
        when (pos) {
            1 -> rbTime10s.isChecked = true
            2 -> rbTime20s.isChecked = true
            3 -> rbTime30s.isChecked = true
            4 -> rbTime60s.isChecked = true
            5 -> rbTimeNever.isChecked = true
        }
    }
}
