package com.zalsavel.clap.antitheft.donttouch.alarm.util

import ai.cyrelio.ad.AdType
import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlin.jvm.internal.Ref

/**
 * @description Rewarded video
 */
class RewardedLoadCallback(
    val owner: RewardedAdManager,
    val loadStart: Ref.LongRef,
    val adUnitId: String,
    val loadStartTime: Long,
    val context: Context,
) : RewardedAdLoadCallback() {
    /**
     * responseInfo is read from the ad the owner still holds, before it is cleared; it is null if
     * there is none.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        val placementId = adUnitId
        val helid = loadStartTime
        val mediationId = owner.sequence
        val adInfod = AdType.REWARDED
        val valueMicrosd = error
        val responseInfod = owner.rewardedAd?.responseInfo
        val tagd = owner.adTag
        AnalyticsLogger.reportAdLoadFailure(
            placementId, helid, mediationId,
            adInfod,

            valueMicrosd,

            responseInfod,

            tagd
        )
        // A failed load leaves no ad, so nothing old is shown.
        owner.rewardedAd = null
    }

    override fun onAdLoaded(ad: RewardedAd) {
        // Stored at once: unlike the app-open callback, there is no activity or canShow check.
        owner.rewardedAd = ad

        // The paid listener reads this load-finish time through the shared Ref.
        loadStart.element = System.currentTimeMillis()
        val placementId = adUnitId
        val helid = loadStartTime
        val mediationId = owner.sequence
        val adInfod = AdType.REWARDED
        val responseInfod = ad.responseInfo
        val tagd = owner.adTag
        AnalyticsLogger.reportAdLoadSuccess(
            placementId,
            helid,
            mediationId,
            adInfod,
            responseInfod,

            tagd
        )
        owner.rewardedAd?.fullScreenContentCallback = AdFullScreenCallback(
            adUnitId,
            owner,
            ad,
            loadStartTime, context
        )
        owner.rewardedAd?.onPaidEventListener =
            AdPaidEventListener(context, adUnitId, loadStartTime, loadStart, owner, ad, 1)
    }
}
