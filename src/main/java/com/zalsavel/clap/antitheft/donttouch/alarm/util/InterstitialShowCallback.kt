package com.zalsavel.clap.antitheft.donttouch.alarm.util

import ai.cyrelio.ad.AdType
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import kotlin.jvm.internal.Ref

/**
 * Full-screen callback for one loaded interstitial. Each event is reported under the manager's
 * showTag and sequenceId as they are when the event fires, not as they were at load.
 */
class InterstitialShowCallback(
    val placementIdRef: Ref.ObjectRef<String>,
    val interstitialAd: InterstitialAd,
    val requestTime: Long,
    val context: Context,
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        // 广告被点击时的逻辑
        // Called when a click is recorded for an ad.
        AppConfigHelper.addAdTimestamp("Interstitial_")
        AdReportHelper.reportAdClick(
            context,
            placementIdRef.element,
            InterstitialAdManager.showTag,
            InterstitialAdManager.sequenceId,
            AdType.INTERSTITIAL,
            interstitialAd.responseInfo
        )
    }

    override fun onAdDismissedFullScreenContent() {
        InterstitialAdManager.listener?.onAdDismissed(InterstitialAdManager.showTag)
        AdReportHelper.reportAdClose(
            placementIdRef.element,
            InterstitialAdManager.showTag,
            InterstitialAdManager.sequenceId,
            AdType.INTERSTITIAL,
            interstitialAd.responseInfo
        )

        // 广告关闭时的逻辑
        // The ad was dismissed.
    }

    /**
     * When the ad fails to show, the cached ad is dropped, so the next showInterstitial finds
     * nothing. requestTime is passed in by InterstitialLoadListener.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // 广告显示失败时的逻辑
        // Called when ad fails to show.
        InterstitialAdManager.interstitialAd = null
        InterstitialAdManager.listener?.onAdShowFailed()
        AdReportHelper.reportAdLoadFailure(
            placementIdRef.element, requestTime, InterstitialAdManager.sequenceId,
            AdType.INTERSTITIAL, adError, interstitialAd.responseInfo, InterstitialAdManager.showTag
        )
    }

    override fun onAdImpression() {
        AdReportHelper.reportAdShow(
            placementIdRef.element,
            InterstitialAdManager.showTag,
            InterstitialAdManager.sequenceId,
            AdType.INTERSTITIAL,
            interstitialAd.responseInfo
        )
    }

    /**
     * Clearing the cached ad once it shows keeps the same instance from being shown twice.
     */
    override fun onAdShowedFullScreenContent() {
        // 广告显示成功时的逻辑
        // Called when ad is shown.
        InterstitialAdManager.interstitialAd = null
    }
}
