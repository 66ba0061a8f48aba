/*
 * Loads and shows an AdMob app-open ad, one load at a time, and reports each step through
 * AdReportHelper. load() checks the ad config, sets loading and passes this object to an
 * AdOpenLoadCallback. That callback clears loading and, on success, stores appOpenAd and may show
 * it at once. show() later displays the stored ad, but only after the remote-config interval has
 * passed.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import ai.cyrelio.ad.AdType
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.UUID
import prefs.PreferenceUtils
import remoteconfig.RemoteConfig
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * It is registered as activity lifecycle callbacks but reacts to no event, because every override
 * below is empty.
 */
class AdMobOpenUtils : Application.ActivityLifecycleCallbacks {
    fun load(
        context: Context,
        admobAdBean: AdConfigBean?,
        tag: String,
        showOnLoad: Boolean
    ) {
        // Returns before any state changes when the config rules out open ads, so loading and
        // canShow keep their old values.
        if (!AppConfigHelper.shouldShowAd(
                admobAdBean,
                "Open_"
            )
        ) return
        // While a load is pending, a second call is dropped, not queued; the callback resets
        // loading on both success and failure.
        if (loading) {
            return
        }
        // canShow is reset so the callback accepts the coming result, and showOnLoad is stored for
        // the callback's second check.
        canShow = true
        this.showOnLoad = showOnLoad
        this.tag = AppConfigHelper.replaceAdTagPrefix(
            tag,
            "Open_"
        )
        // The !! throws if a null bean gets past shouldShowAd.
        val unitId = admobAdBean!!.placementId
        val loadStartTime: Long = System.currentTimeMillis()
        // The callback fills this in when the ad loads, and the same holder is handed on to the
        // ad's paid-event listener.
        val loadEndTime = Ref.LongRef()
        val request: AdRequest = AdRequest.Builder().build()
        loading = true

        AdReportHelper.reportAdLoadBegin(
            unitId,
            seq,
            AdType.APP_OPEN,
            null
        )

        AppOpenAd.load(
            context, unitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            AdOpenLoadCallback(
                context,
                this,
                loadEndTime,
                unitId,
                loadStartTime,
                showOnLoad
            )
        )
    }

    // 只有距离上次开屏广告超过配置的间隔时间才展示
    fun show(activity: Activity, tag: String) {
        this.tag = AppConfigHelper.replaceAdTagPrefix(
            tag,
            "Open_"
        )
        // Example: with ad_splash_interval_time = 30 the gap must exceed 30,000 ms, and an unset
        // ad_open_time reads as 0, so the first show passes. abs() also lets a stored time in the
        // future pass once it is far enough away.
        if (appOpenAd != null && abs(
                System.currentTimeMillis() - PreferenceUtils.get<Number>(
                    0,
                    "ad_open_time"
                ).toLong()
            ) >
            RemoteConfig.getInstance().getLong("ad_splash_interval_time") * 1000L
        ) {

            appOpenAd?.show(activity)
        }
    }

    fun reportToShow(admobAdBean: AdConfigBean?, tag: String) {
        this.tag = AppConfigHelper.replaceAdTagPrefix(
            tag,
            "Open_"
        )

        admobAdBean?.let {
            AdReportHelper.reportAdToShow(
                it.placementId,
                this.tag,
                seq,
                AdType.APP_OPEN
            )
        }
    }

    /**
     * Set by the load callback on success and cleared on failure; show() does nothing while it is
     * null.
     */
    var appOpenAd: AppOpenAd? = null
    var loading = false
    /**
     * The load callback discards a loaded ad while this is false.
     */
    var canShow = true
    /**
     * The load callback notifies it before it stores the ad.
     */
    var callback: AdLoadCallback? = null
    var showOnLoad = false
    var listener: LifecycleListener? = null
    /**
     * Generated once per instance, so every begin, to-show and result report from this object
     * carries the same id.
     */
    val seq = UUID.randomUUID().toString()
    var tag = ""

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
