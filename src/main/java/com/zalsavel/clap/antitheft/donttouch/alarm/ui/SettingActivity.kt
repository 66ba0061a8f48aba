/*
 * Lists the settings entries in a RecyclerView and shows a native or banner ad alongside them.
 * parseIntent binds the views and sets the title. initView builds the nine rows and loads the ad.
 * initData subscribes to the event bus: a LanguageEvent recreates the whole screen, and a
 * SoundItemEvent redraws every row. Row taps go to a SettingClickListener that holds this
 * activity.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.model.LanguageEvent
import com.zalsavel.clap.antitheft.donttouch.alarm.model.SettingItem
import com.zalsavel.clap.antitheft.donttouch.alarm.model.SoundItemEvent
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.SettingAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.EventBus
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NativeAdLoader
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.RatingDialog
import io.reactivex.disposables.Disposable

class SettingActivity : BaseActivty() {
    private lateinit var rvSetting: RecyclerView
    private var settingAdapter: SettingAdapter? = null
    // Kept past onStop, which clears disposables, so a check-in after coming back still redraws;
    // disposed with the screen.
    private var soundItemSubscription: Disposable? = null
    var ratingDialog: RatingDialog? = null
    private lateinit var adSettingContainer: FrameLayout
    private lateinit var adMobNativeUtils: NativeAdLoader
    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun initView() {
        // Rows appear on screen in the order of this list. Each item pairs an icon resource with a
        // string resource.
        val items = arrayListOf(
            SettingItem(R.drawable.ic_settings_sound, R.string.sound_settings),
            SettingItem(R.drawable.ic_settings_flash, R.string.flash_light),
            SettingItem(R.drawable.ic_settings_vibration, R.string.vibration),
            SettingItem(R.drawable.ic_settings_language, R.string.language),
            SettingItem(R.drawable.ic_settings_rating, R.string.rating),
            SettingItem(R.drawable.ic_settings_service, R.string.terms_of_service),
            SettingItem(R.drawable.ic_settings_privacy, R.string.privacy_policy),
            SettingItem(R.drawable.ic_settings_share, R.string.share),
            SettingItem(R.drawable.ic_settings_about, R.string.about),

            )
        val layoutManager = LinearLayoutManager(this)
        // The adapter is kept in a field so that the sound subscription can redraw the list later.
        settingAdapter = SettingAdapter(items, SettingClickListener(this))
        rvSetting.layoutManager = layoutManager
        rvSetting.adapter = settingAdapter
        adMobBannerUtils = BannerAdHelper()
        adMobNativeUtils = NativeAdLoader()
        // As on the other screens, native mode hands both ids and the banner helper to the native
        // loader, while the other branch loads only a banner.
        if (AdConfigProvider.isNativeAdEnabled()) {
            val nativeAdId = AdConfigProvider.getNativeAdConfigValue().setting
            val bannerAdId = AdConfigProvider.getBannerAdConfigValue().setting
            adMobNativeUtils.loadNativeAd(
                this@SettingActivity,
                adSettingContainer,
                nativeAdId,
                bannerAdId,
                adMobBannerUtils,
                pageName
            )
        } else {
            adMobBannerUtils.loadBanner(
                this@SettingActivity,
                adSettingContainer,
                AdConfigProvider.getBannerAdConfigValue().setting,
                pageName
            )
        }
    }

    override fun initData() {
        disposables.add(
            EventBus.observe(LanguageEvent::class.java)
                .subscribe {
                    // recreate() tears this activity down and builds a new one, so onDestroy and
                    // the init steps run again, with fresh subscriptions.
                    recreate()
                }
        )
        soundItemSubscription = EventBus.observe(SoundItemEvent::class.java)
            .subscribe {
                // Every row is rebound, since no position is taken from the event.
                settingAdapter?.notifyDataSetChanged()
            }

    }

    override fun parseIntent(savedInstanceState: Bundle?) {
        // pageName is set first because the title bar here, and the ad loaders later, receive it.
        pageName = "SettingActivity"
        // If titleBar is null, no title is set.
        titleBar?.setTitleRes(R.string.settings, pageName)
        rvSetting = findViewById(R.id.rv_setting)
        adSettingContainer = findViewById(R.id.ad_setting_container)
    }

    override fun onDestroy() {
        // This subscription is held outside disposables, so it has to be released by hand here.
        soundItemSubscription?.dispose()
        super.onDestroy()
    }

}
