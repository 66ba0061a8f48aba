/*
 * Loads and shows a single cached AdMob interstitial through a process-wide singleton.
 * loadInterstitial resolves a placement from a default config, a strategy config and a scene
 * string. It skips the request when ads are gated off, the id is empty, or the same id is already
 * loading or loaded. Otherwise it starts InterstitialAd.load with an InterstitialLoadListener,
 * which writes the loading and loaded flags and the ad back into this object. showInterstitial
 * later shows whatever ad is held, rate-limited by a stored timestamp and a remote interval. The
 * load, show and paid callbacks read sequenceId and showTag from here at the moment each one
 * fires.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import ai.cyrelio.ad.AdType
import android.app.Activity
import android.content.Context
import android.util.Log
import com.zalsavel.clap.antitheft.donttouch.alarm.BaseAppl
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdInterstitialBean
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.UUID
import remoteconfig.RemoteConfig
import prefs.PreferenceUtils
import kotlin.jvm.internal.Ref
import kotlin.math.abs

object InterstitialAdManager {
    /**
     * Told by the load and show callbacks about load failure, dismissal and show failure; when
     * null, nobody is told.
     */
    @JvmField
    var listener: CallbackListener? = null

    /**
     * 请求广告
     */
    @JvmField
    var loading = false

    /**
     * 是否加载完成
     */
    @JvmField
    var loaded = false

    /**
     * 加载时的广告
     */
    @JvmField
    var interstitialAd: InterstitialAd? = null

    /**
     * 用于上报
     */
    @JvmField
    var showTag: String = ""
    /**
     * Replaced with a fresh UUID on each load that gets past the gates, and every report carries
     * it. The callbacks read this field when they fire, not a copy taken at load time.
     */
    @JvmField
    var sequenceId: String = UUID.randomUUID().toString()
    @JvmField
    var adConfig: AdConfigBean? = null
    /**
     * Placement of the last load started. Together with loading or loaded, it turns a repeat
     * request for the same placement into a no-op, while a different placement starts a new load.
     */
    @JvmField
    var lastPlacementId: String = ""
    /**
     * Latest loadInterstitial arguments, written before any gate, so they change even when no
     * request is made.
     */
    @JvmField
    var defaultAdConfig = AdConfigBean()
    @JvmField
    var strategyAdConfig = AdInterstitialBean()
    @JvmField
    var scenes: String = ""

    /**
     * @param adDefaultBean 默认展示广告位
     * @param adStrategyBean 追加广告位配置策略
     */
    @JvmStatic
    fun loadInterstitial(
        context: Context, adDefaultBean: AdConfigBean,
        adStrategyBean: AdInterstitialBean, scenes: String,
    ) {
        defaultAdConfig = adDefaultBean
        strategyAdConfig = adStrategyBean
        this.scenes = scenes
        val resolvedConfig =
            AdPlacementResolver.resolveAdPlacement(adDefaultBean, adStrategyBean, scenes)
        Log.e(
            "AdMobInterstitialUtils",
            "AdMobInterstitialUtils:Interstitial load0:lastPlacementId:${adDefaultBean.placementId} scenes:$scenes adPlacementId:${resolvedConfig.placementId}"
        )
        // A false gate result returns early and leaves the flags and the held ad untouched.
        if (!AppConfigHelper.shouldShowAd(
                resolvedConfig,
                "Interstitial_"
            )
        ) {
            return
        }
        if (resolvedConfig.placementId.isEmpty()) {
            return
        }
        if (resolvedConfig.placementId == lastPlacementId && (loading || loaded)) {
            return
        }
        // Marked loading before the async call, so a second call for the same placement returns
        // early until a callback clears the flag.
        loading = true
        lastPlacementId = resolvedConfig.placementId
        // Holder objects are shared by reference with the load listener and, through it, with the
        // show and paid-event listeners.
        val adUnitId = Ref.ObjectRef<String>().apply {
            element = resolvedConfig.placementId
        }

        val adRequest = AdRequest.Builder().build()
        val requestTime = System.currentTimeMillis()
        val loadEndTimeRef: Ref.LongRef = Ref.LongRef()
        sequenceId = UUID.randomUUID().toString()
        adConfig = resolvedConfig
        AdReportHelper.reportAdLoadBegin(
            adUnitId.element,
            sequenceId,
            AdType.INTERSTITIAL,
            null
        )
        // 优先使用应用的 baseContext 加载广告
        val loadContext = if (BaseAppl.instance?.baseContext == null) context
        else BaseAppl.instance?.baseContext!!
        Log.e(
            "AdMobInterstitialUtils",
            "AdMobInterstitialUtils:Interstitial loading:placementId:${resolvedConfig.placementId} scenes:$scenes"
        )
        // Loads with the application context when there is one, but the listener keeps the
        // caller's context for its own callbacks.
        InterstitialAd.load(
            loadContext,
            adUnitId.element,
            adRequest, InterstitialLoadListener(
                loadEndTimeRef, adUnitId, requestTime, context, scenes, adStrategyBean,
                Ref.ObjectRef<AdConfigBean>().apply {
                    element = resolvedConfig
                })
        )
    }

    /**
     * showTag : 用于上报的显示标记
     */
    @JvmStatic
    fun showInterstitial(context: Context, strTag: String) {
        // Example: an interval of 30 gives 30000 ms, and an ad shown 10 s ago gives a 10000 ms
        // gap, so the call returns. With no stored time the default 0 makes the gap the full
        // current epoch time, which passes the check.
        val lastShowTimestamp = (PreferenceUtils.get(0L, "ad_interstitial_time") as Number).toLong()
        val currentTimestamp = System.currentTimeMillis()
        val intervalMillis = RemoteConfig.getInstance().getLong("ad_interstitial_interval_time") * 1000L
        val isWithinInterval = abs(lastShowTimestamp - currentTimestamp) <= intervalMillis
        if (isWithinInterval) return
        // showTag is updated even when no ad is held, so later reports read the newest tag.
        showTag = AppConfigHelper.replaceAdTagPrefix(strTag, "Interstitial_")
        if (interstitialAd != null) {
            // The timestamp is saved only when an ad exists, so a miss does not start the
            // interval.
            PreferenceUtils.put(System.currentTimeMillis(), "ad_interstitial_time")
            Log.e("AdMobInterstitialUtils", "AdMobInterstitialUtils:Interstitial show ")
            // context must be an Activity; the cast throws otherwise.
            interstitialAd?.show(context as Activity)
            showTag = AppConfigHelper.replaceAdTagPrefix(strTag, "Interstitial_")
            adConfig?.let {
                AdReportHelper.reportAdToShow(
                    it.placementId, showTag, sequenceId,
                    AdType.INTERSTITIAL
                )
            }
        } else {
            Log.d("TAG", "The interstitial ad wasn't loaded yet.")
        }
    }
}
