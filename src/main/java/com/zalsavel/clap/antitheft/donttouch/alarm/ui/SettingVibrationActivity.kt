/*
 * Lets the user choose one of two vibration patterns (codes 1 and 2) from a RecyclerView and
 * stores the chosen code under vibration_code. parseIntent binds the list and the ad container.
 * initView then builds the list, preselects the saved code and starts ad loading, so parseIntent
 * must run first for the lateinit views. As in the sound screen, either title-bar button may defer
 * to an interstitial through pendingAction. The right button saves through saveAndFinish(2), and
 * the left one closes through saveAndFinish(1).
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.model.VibrationItem
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.VibrationAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NativeAdLoader
import prefs.PreferenceUtils

class SettingVibrationActivity : BaseActivty() {
    private var vibrationAdapter: VibrationAdapter? = null
    /**
     * Read from preferences in initView with default 1; used only to find the initial row.
     */
    private var savedVibrationCode: Int? = null

    private lateinit var rvSettingVibration: RecyclerView
    private lateinit var adSettingVibrationContainer: FrameLayout

    private lateinit var adMobNativeUtils: NativeAdLoader
    /**
     * 1 means close and 2 means save and close; set only when an interstitial is shown instead of
     * acting at once.
     */
    var pendingAction = 0
    private val settingKey = "settingVibration"


    /**
     * Save path, delayed until the interstitial is dismissed when the check says to show one.
     */
    override fun onRightClick() {
        val showAd = AppConfigHelper.shouldShowInterstitial(AdConfigProvider.getInterstitialAdConfigValue().settingVibration, AdConfigProvider.getInterstitialStrategyValue().settingVibration, settingKey)
        if (showAd) {
            pendingAction = 2
            InterstitialAdManager.showInterstitial(this, pageName)
        } else {
            saveAndFinish(2)
        }
    }

    /**
     * Leave without saving, behind the same interstitial check.
     */
    override fun onLeftClick() {
        val showAd = AppConfigHelper.shouldShowInterstitial(AdConfigProvider.getInterstitialAdConfigValue().settingVibration, AdConfigProvider.getInterstitialStrategyValue().settingVibration, settingKey)
        if (showAd) {
            pendingAction = 1
            InterstitialAdManager.showInterstitial(this, pageName)
        } else {
            saveAndFinish(1)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_vibration
    }

    override fun initView() {
        savedVibrationCode = PreferenceUtils.get(1, "vibration_code")
        val vibrationList = arrayListOf(
            VibrationItem(1, R.string.heartbeat),
            VibrationItem(2, R.string.ticktock)
        )
        // Turns the saved code into a row index: a saved 2 gives 1, while an unknown code gives
        // -1, which takeIf turns into null, so no row is preselected and the adapter keeps its own
        // default.
        val defaultPosition = vibrationList.indexOfFirst { it.type == savedVibrationCode }.takeIf { it >= 0 }
        val layoutManager = LinearLayoutManager(this)
        vibrationAdapter = VibrationAdapter(vibrationList)
        rvSettingVibration.layoutManager = layoutManager
        rvSettingVibration.adapter = vibrationAdapter
        // Set default selected item
        if (defaultPosition != null && defaultPosition in vibrationList.indices) {
            vibrationAdapter?.selectedPosition = defaultPosition
            // Full refresh so every row redraws with the new selection.
            vibrationAdapter?.notifyDataSetChanged()
        }

        // Once the interstitial ad is closed, run the action that was waiting for it
        InterstitialAdManager.listener = ActivityResetCallback(this, 2)
        InterstitialAdManager.loadInterstitial(this, AdConfigProvider.getInterstitialAdConfigValue().settingVibration, AdConfigProvider.getInterstitialStrategyValue().settingVibration, settingKey)

        adMobBannerUtils = BannerAdHelper()
        adMobNativeUtils = NativeAdLoader()
        if (AdConfigProvider.isNativeAdEnabled()) {
            adMobNativeUtils.loadNativeAd(
                this,
                adSettingVibrationContainer,
                AdConfigProvider.getNativeAdConfigValue().settingVibration,
                AdConfigProvider.getBannerAdConfigValue().settingVibration,
                adMobBannerUtils,
                pageName
            )
        } else {
            BannerAdHelper.loadBanner(
                adMobBannerUtils,
                this,
                adSettingVibrationContainer,
                AdConfigProvider.getBannerAdConfigValue().settingVibration,
                pageName
            )
        }

    }

    override fun initData() {
    }

    override fun parseIntent(intentData: Bundle?) {
        pageName = this.javaClass.simpleName
        titleBar?.setTitleRes(R.string.vibration, pageName)
        titleBar?.showRightButton()
        rvSettingVibration = findViewById(R.id.rv_setting_vibration)
        adSettingVibrationContainer = findViewById(R.id.ad_setting_vibration_container)
    }

    fun saveAndFinish(action: Int) {
        when (action) {
            1 -> {
                // Just finish
                finish()
            }
            2 -> {
                // Save selected vibration
                val selectedIndex = vibrationAdapter?.selectedPosition ?: 0
                val selectedItem = vibrationAdapter?.items?.get(selectedIndex)
                if (selectedItem != null) {
                    // Stores the item's type code rather than its row position, so the saved value
                    // does not depend on list order.
                    PreferenceUtils.put(selectedItem.type, "vibration_code")
                } else {
                    return
                }
                finish()
            }
        }
    }


}
