/*
 * Receives the result of one InterstitialAd.load started by InterstitialAdManager and copies it
 * into the manager's shared fields. On failure it clears the loading and loaded flags, reports,
 * notifies the manager's listener and drops the held ad. On success it stores the ad, records the
 * load end time, and attaches a show callback and a paid-event listener that share this listener's
 * holder objects.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import ai.cyrelio.ad.AdType
import android.content.Context
import android.util.Log
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdInterstitialBean
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.jvm.internal.Ref

class InterstitialLoadListener(
    val loadEndTimeRef: Ref.LongRef,
    val placementIdRef: Ref.ObjectRef<String>,
    val requestTime: Long,
    val context: Context,
    val scenes: String,
    val strategyBean: AdInterstitialBean,
    val adConfigRef: Ref.ObjectRef<AdConfigBean>,
) : InterstitialAdLoadCallback() {
    // 广告加载失败逻辑
    // Handle the error
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("AdMobInterstitialUtils", "AdMobInterstitialUtils:Interstitial load failed ")
        // Clearing both flags lets the next loadInterstitial for the same placement start again.
        InterstitialAdManager.loading = false
        InterstitialAdManager.loaded = false
        AdReportHelper.reportAdLoadFailure(
            placementIdRef.element, requestTime, InterstitialAdManager.sequenceId,
            AdType.INTERSTITIAL, adError, InterstitialAdManager.interstitialAd?.responseInfo,
            InterstitialAdManager.showTag
        )
        // The listener runs before the held ad is cleared, so it still sees any earlier ad.
        InterstitialAdManager.listener?.onAdLoadFailed()
        InterstitialAdManager.interstitialAd = null
    }

    // 广告加载成功逻辑
    override fun onAdLoaded(ad: InterstitialAd) {
        Log.e("AdMobInterstitialUtils", "AdMobInterstitialUtils:Interstitial load success")
        InterstitialAdManager.loading = false
        // With loaded set to true, repeat loads of this placement do not start while the ad waits
        // to be shown.
        InterstitialAdManager.loaded = true
        InterstitialAdManager.interstitialAd = ad

        // InterstitialNativePaidEventListener gets this same holder, not a copy of the value.
        loadEndTimeRef.element = System.currentTimeMillis()
        AdReportHelper.reportAdLoadSuccess(
            placementIdRef.element, requestTime, InterstitialAdManager.sequenceId,
            AdType.INTERSTITIAL, ad.responseInfo, InterstitialAdManager.showTag
        )
        // Both callbacks go on the ad just stored. Each report they make reads showTag and
        // sequenceId from the manager when it fires.
        InterstitialAdManager.interstitialAd?.fullScreenContentCallback = InterstitialShowCallback(
            placementIdRef, ad, requestTime, context
        )
        InterstitialAdManager.interstitialAd?.onPaidEventListener = InterstitialNativePaidEventListener(
            placementIdRef, scenes, strategyBean, context, requestTime, loadEndTimeRef,
            ad, adConfigRef
        )
    }
}
