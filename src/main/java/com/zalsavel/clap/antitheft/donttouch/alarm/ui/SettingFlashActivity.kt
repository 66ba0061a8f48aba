/*
 * Lets the user pick one of three flash modes from a list and saves the choice under "flash_code"
 * only when leaving through the right title-bar button. parseIntent binds the list and ad
 * container, then initView builds the adapter, preselects the stored mode, registers the
 * interstitial listener, preloads an interstitial and loads a native or banner ad. Both title-bar
 * buttons either show an interstitial first, remembering the chosen exit in pendingAction, or call
 * finishWithAction straight away.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.model.FlashItem
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.FlashAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NativeAdLoader
import prefs.PreferenceUtils

class SettingFlashActivity : BaseActivty() {
    private lateinit var flashRecyclerView: RecyclerView
    private lateinit var adContainer: FrameLayout
    private var flashAdapter: FlashAdapter? = null
    /**
     * Stored mode code, 1 when nothing has been saved.
     */
    private var savedFlashCode: Int? = null
    private lateinit var bannerUtils: BannerAdHelper
    private lateinit var nativeUtils: NativeAdLoader
    /**
     * 0 until a title-bar click shows an interstitial; then 1 for leaving without saving or 2 for
     * saving and leaving, matching the cases of finishWithAction.
     */
    var pendingAction = 0
    /**
     * Passed to AppConfigHelper and InterstitialAdManager together with the settingFlash configs,
     * both when preloading and when deciding whether to show.
     */
    private val settingKey = "settingFlash"


    /**
     * Right button means save and leave, the left button below means leave without saving.
     */
    override fun onRightClick() {
        if (AppConfigHelper.shouldShowInterstitial(AdConfigProvider.getInterstitialAdConfigValue().settingFlash,AdConfigProvider.getInterstitialStrategyValue().settingFlash,settingKey)){
            pendingAction = 2
            InterstitialAdManager.showInterstitial(this,pageName)
        }else{
            finishWithAction(2)
        }
    }

    override fun onLeftClick() {
        if (AppConfigHelper.shouldShowInterstitial(AdConfigProvider.getInterstitialAdConfigValue().settingFlash,AdConfigProvider.getInterstitialStrategyValue().settingFlash,settingKey)){
            pendingAction = 1
            InterstitialAdManager.showInterstitial(this,pageName)
        }else{
            finishWithAction(1)
        }
    }



    override fun getLayoutId(): Int {
        return R.layout.activity_setting_flash
    }

    override fun initView() {
        savedFlashCode = PreferenceUtils.get(1, "flash_code")

        val flashItems = arrayListOf(
            FlashItem( 1,R.string.common_default),
            FlashItem( 2,R.string.sos),
            FlashItem( 3,R.string.disco),
        )

        // Maps the stored code to a list index, e.g. code 3 (disco) gives index 2; an unknown code
        // yields null and the adapter keeps its own initial selection.
        var selectIndex = flashItems.find {
            it.type == savedFlashCode
        }?.let {
            flashItems.indexOf(it)
        }
        val layoutManager = LinearLayoutManager(this)

        flashAdapter = FlashAdapter(flashItems)
        flashRecyclerView.layoutManager = layoutManager
        flashRecyclerView.adapter = flashAdapter
        if (selectIndex!=null&& selectIndex>=0 && selectIndex < flashItems.size){
            flashAdapter?.selectedPosition = selectIndex
            flashAdapter?.notifyDataSetChanged()
        }

        // The listener is registered before the interstitial is loaded, and the state 0 is passed
        // along with this activity.
        InterstitialAdManager.listener = ActivityResetCallback(this, 0)
        InterstitialAdManager.loadInterstitial(this,AdConfigProvider.getInterstitialAdConfigValue().settingFlash,AdConfigProvider.getInterstitialStrategyValue().settingFlash,settingKey)
        bannerUtils = BannerAdHelper()
        nativeUtils = NativeAdLoader()
        if (AdConfigProvider.isNativeAdEnabled()) {
            nativeUtils.loadNativeAd(this,adContainer, AdConfigProvider.getNativeAdConfigValue().settingFlash,AdConfigProvider.getBannerAdConfigValue().settingFlash,bannerUtils,pageName)
        } else {
            bannerUtils.loadBanner(this,adContainer, AdConfigProvider.getBannerAdConfigValue().settingFlash,pageName)
        }
    }

    override fun initData() {

    }

    override fun parseIntent(bundle: Bundle?) {
        pageName = "SettingFlashActivity"
        titleBar?.setTitleRes(R.string.flash,pageName)
        titleBar?.showRightButton()
        flashRecyclerView = findViewById<RecyclerView>(R.id.rv_setting_flash)
        adContainer = findViewById<FrameLayout>(R.id.ad_setting_flash_container)

    }

    /**
     * Action 1 finishes without saving; 2 stores the type of the adapter's selected item and then
     * finishes; any other value does nothing.
     */
    fun finishWithAction(action: Int) {
        when (action) {
            1 -> {
                finish()
            }
            2 -> {
                val savedFlash = flashAdapter?.let { it.items?.get(it.selectedPosition) }
                // With no adapter or no items the screen stays open and nothing is saved.
                if (savedFlash == null) return
                PreferenceUtils.put(savedFlash.type, "flash_code")
                finish()
            }
        }
    }

}
