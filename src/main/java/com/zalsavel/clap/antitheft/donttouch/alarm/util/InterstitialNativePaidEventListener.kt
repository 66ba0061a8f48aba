/*
 * Reports each paid ad event through AdReportHelper.reportAdImpression for either an interstitial
 * or a native ad. On the interstitial path it also raises per-unit and per-scene show counters in
 * PreferenceUtils, logs them, clears InterstitialAdManager.loaded and may start the next load
 * through that manager. The Ref wrappers are read only inside onPaidEvent, so the ad unit id, load
 * end time and config used are those present when the event fires.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import ai.cyrelio.ad.AdType
import android.content.Context
import android.util.Log
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdInterstitialBean
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import java.io.Serializable
import kotlin.jvm.internal.Ref
import prefs.PreferenceUtils

/**
 * Serves two ad kinds. The constructor used fixes mode and the runtime types of holder, ad and
 * adBeanRefOrSeq, which onPaidEvent casts according to mode.
 */
class InterstitialNativePaidEventListener : OnPaidEventListener {
    // 0: interstitial ad, 1: native ad
    private val mode: Int
    /**
     * Passed to the report and, in mode 0, to the reload.
     */
    private val context: Context
    /**
     * Its element, read at event time, also forms the unit counter key with no separator: unit id
     * abc gives adcount_unitabc.
     */
    private val adUnitIdRef: Ref.ObjectRef<String>
    private val startTime: Long
    /**
     * Its element is read at event time and passed with startTime, the two times the report
     * receives.
     */
    private val loadEndTimeRef: Ref.LongRef
    /**
     * In mode 0 it keys the scene counter; in mode 1 it is passed to the report where mode 0
     * passes InterstitialAdManager.showTag.
     */
    private val scenes: String
    /**
     * Holds a Ref<AdConfigBean> in mode 0 and a sequence String in mode 1.
     */
    private val adBeanRefOrSeq: Serializable
    private val holder: Any
    private val ad: Any

    /**
     * Used for interstitials; it fixes mode 0 and stores the config ref in adBeanRefOrSeq.
     */
    constructor(
        adUnitIdRef: Ref.ObjectRef<String>,
        scenes: String,
        holder: AdInterstitialBean,
        context: Context,
        startTime: Long,
        loadEndTimeRef: Ref.LongRef,
        ad: InterstitialAd,
        adConfig: Ref.ObjectRef<AdConfigBean>
    ) {
        this.mode = 0
        this.adUnitIdRef = adUnitIdRef
        this.scenes = scenes
        this.holder = holder
        this.context = context
        this.startTime = startTime
        this.loadEndTimeRef = loadEndTimeRef
        this.ad = ad
        this.adBeanRefOrSeq = adConfig
    }

    /**
     * Used for native ads; it fixes mode 1 and stores sequenceId in the same field.
     */
    constructor(
        context: Context,
        adUnitIdRef: Ref.ObjectRef<String>,
        startTime: Long,
        loadEndTimeRef: Ref.LongRef,
        sceneName: String,
        sequenceId: String,
        holder: NativeAdLoader,
        ad: NativeAd
    ) : super() {
        this.mode = 1
        this.context = context
        this.adUnitIdRef = adUnitIdRef
        this.startTime = startTime
        this.loadEndTimeRef = loadEndTimeRef
        this.scenes = sceneName
        this.adBeanRefOrSeq = sequenceId
        this.holder = holder
        this.ad = ad
    }

    override fun onPaidEvent(adValue: AdValue) {
        // Any mode other than 0 takes the native branch; only the constructors set it, to 0 or 1.
        when (this.mode) {
            0 -> {
                val strategyAdConfig = holder as AdInterstitialBean
                val interstitialAd = ad as InterstitialAd
                val adBeanRef = adBeanRefOrSeq as Ref.ObjectRef<*>
                // Show counts are kept per ad unit and per scene. Example: a stored 4 is logged
                // and saved as 5.
                var unitCount =
                    (PreferenceUtils.get(0, "adcount_unit" + adUnitIdRef.element) as Number).toInt()
                var sceneCount =
                    (PreferenceUtils.get(0, "adcount_sence" + this.scenes) as Number).toInt()
                val params = mutableMapOf<String, Any?>().apply {
                    put("unit_show_flag", unitCount + 1)
                    put("ad_sense_flag", sceneCount + 1)
                    put("ad_date", DateUtils.getCurrentDate())
                    put("ad_mode", strategyAdConfig.mode)
                }
                // The interstitial report takes its tag and sequence from InterstitialAdManager
                // rather than from this listener, and passes no native ad.
                AdReportHelper.reportAdImpression(
                    this.context, adUnitIdRef.element, startTime, loadEndTimeRef.element,
                    InterstitialAdManager.showTag, InterstitialAdManager.sequenceId,
                    AdType.INTERSTITIAL, adValue,
                    interstitialAd.responseInfo,
                    null
                )
                // Logged at error level; it shows the counts already incremented and both this
                // config's placementId and the manager's default one.
                Log.e(
                    "AdMobInterstitialUtils",
                    "AdMobInterstitialUtils:Interstitial show:placementId:" + (adBeanRef.element as AdConfigBean).placementId + " scenes:" + this.scenes + " ad_flag:" + (sceneCount + 1) + " ad_date:" + DateUtils.getCurrentDate() + " ad_flag_total:" + (unitCount + 1) + " lastplacementId:" + InterstitialAdManager.defaultAdConfig.placementId
                )
                // Saves the same incremented values that were logged above.
                PreferenceUtils.put(
                    unitCount + 1, "adcount_unit" + adUnitIdRef.element
                )
                PreferenceUtils.put(sceneCount + 1, "adcount_sence" + this.scenes)
                // The shown interstitial is spent. A new one is loaded only when the config is
                // marked cached.
                InterstitialAdManager.loaded = false
                if ((adBeanRef.element as AdConfigBean).isCached) {
                    // The reload uses the manager's own default config, strategy and scenes, not
                    // this listener's ref or scenes.
                    InterstitialAdManager.loadInterstitial(
                        this.context,
                        InterstitialAdManager.defaultAdConfig,
                        InterstitialAdManager.strategyAdConfig,
                        InterstitialAdManager.scenes
                    )
                }
            }
            else -> {
                // Mode 1 passes the sequence String and the NativeAd given at construction, but
                // takes the response info from the loader's current nativeAd.
                AdReportHelper.reportAdImpression(
                    context,
                    adUnitIdRef.element,
                    startTime,
                    loadEndTimeRef.element,
                    scenes,
                    adBeanRefOrSeq as String,
                    AdType.NATIVE,
                    adValue,
                    (holder as NativeAdLoader).nativeAd?.responseInfo,
                    ad as NativeAd
                )
            }
        }
    }
}
