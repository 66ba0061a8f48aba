/*
 * Shows a pre-uninstall note with two choices and an ad slot. The "adjust" choice opens
 * SettingSoundActivity, and "continue" leads toward UninstallDetailActivity. parseIntent binds the
 * views and reports the page start; initView loads a native or banner ad and also preloads an
 * interstitial; initData attaches the click handlers. On continue, an interstitial may be shown in
 * place of the direct jump to the next screen.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper.Companion.shouldShowInterstitial
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NativeAdLoader
import com.zalsavel.clap.antitheft.donttouch.alarm.util.bannerAdConfigValue
import com.zalsavel.clap.antitheft.donttouch.alarm.util.interstitialAdConfigValue
import com.zalsavel.clap.antitheft.donttouch.alarm.util.interstitialStrategyValue
import com.zalsavel.clap.antitheft.donttouch.alarm.util.isNativeAdEnabled
import com.zalsavel.clap.antitheft.donttouch.alarm.util.nativeAdConfigValue

class UninstallNoteActivity : BaseActivty(), View.OnClickListener {

    lateinit var tv_uninstall_note_continue: TextView
    lateinit var tv_uninstall_note_adjust: TextView
    lateinit var ad_uninstall_note_container: FrameLayout   // 广告容器
    lateinit var adMobNativeUtils: NativeAdLoader
    // Set to 1 once the interstitial ad has been shown
    var adShownFlag = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_uninstall_note
    }

    /**
     * Needs the views bound by parseIntent and uses noteKey, which is set when the object is
     * constructed.
     */
    override fun initView() {
        adMobBannerUtils = BannerAdHelper()
        adMobNativeUtils = NativeAdLoader()
        if (isNativeAdEnabled()) {
            //Load NOTE Native Ad
            adMobNativeUtils.loadNativeAd(
                this,
                ad_uninstall_note_container,
                config = nativeAdConfigValue.uninstallNote,
                fallbackConfig = bannerAdConfigValue.uninstallNote,
                adMobBannerUtils, pageName
            )
        } else {
            adMobBannerUtils.loadBanner(this, ad_uninstall_note_container, bannerAdConfigValue.uninstallNote, pageName)
        }
        //Load NOTE Interstitial Ad
        InterstitialAdManager.apply {
            // InterstitialAdManager is a shared object, so this assignment replaces any listener
            // another screen set on it.
            listener = ActivityResetCallback(this@UninstallNoteActivity, 5)
            loadInterstitial(
            this@UninstallNoteActivity,
            interstitialAdConfigValue.uninstallNote,
            interstitialStrategyValue.uninstallNote, noteKey
        ) }
    }

    override fun initData() {
        tv_uninstall_note_continue.setOnClickListener(this)
        tv_uninstall_note_adjust.setOnClickListener(this)
    }

    override fun parseIntent(savedInstanceState: Bundle?) {
        pageName = "UninstallNoteActivity"
        titleBar?.setTitle("", "UninstallNoteActivity")

        tv_uninstall_note_continue = findViewById(R.id.tv_uninstall_note_continue)
        tv_uninstall_note_adjust = findViewById(R.id.tv_uninstall_note_adjust)
        ad_uninstall_note_container = findViewById(R.id.ad_uninstall_note_container)
        AdReportHelper.reportTablepopPageStart(this, pageName)
    }

    /**
     * The clicked view's resource entry name is reported before the action runs, for both buttons.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            val name = resources.getResourceEntryName(view.id)
            AdReportHelper.reportTablepopClick(this, pageName, name)
        }
        when (view?.id) {
            R.id.tv_uninstall_note_adjust -> {
                startActivity(Intent(this, SettingSoundActivity::class.java))
                finish()



            }

            R.id.tv_uninstall_note_continue -> {
                // Uses the same config, strategy and key as the preload in initView, so the
                // decision refers to that same placement.
                if (shouldShowInterstitial(interstitialAdConfigValue.uninstallNote, interstitialStrategyValue.uninstallNote, noteKey)) {
                    adShownFlag = 1
                    // This branch neither starts UninstallDetailActivity nor finishes; any
                    // follow-up depends on the listener set in initView.
                    InterstitialAdManager.showInterstitial(this, pageName)
                } else {
                    startActivity(Intent(this, UninstallDetailActivity::class.java))
                    finish()
                }

            }
        }

    }


    /**
     * Declared after the methods, but as a property initializer it is assigned during
     * construction, before initView or onClick can read it.
     */
    val noteKey = "uninstallNote"

}
