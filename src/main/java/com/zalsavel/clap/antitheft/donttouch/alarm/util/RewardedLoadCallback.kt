/*
 * Handles the result of a rewarded-ad load for RewardedAdManager. On failure it reports and clears
 * the owner's ad. On success it stores the ad, records when loading ended, reports success and
 * attaches the full-screen and paid-event listeners.
 */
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
    val loadEndTime: Ref.LongRef,
    val adUnitId: String,
    val loadStartTime: Long,
    val context: Context,
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        // The response info is read from the ad the owner still holds, before that ad is cleared,
        // so it is null when no ad was stored.
        AdReportHelper.reportAdLoadFailure(
            adUnitId, loadStartTime, owner.sequence,
            AdType.REWARDED,

            error,

            owner.rewardedAd?.responseInfo,

            owner.adTag
        )
        owner.rewardedAd = null
    }

    override fun onAdLoaded(ad: RewardedAd) {
        // Unlike the app-open callback, no activity or flag check comes first, so every loaded ad
        // is stored.
        owner.rewardedAd = ad

        // This shared holder is passed to the paid-event listener below.
        loadEndTime.element = System.currentTimeMillis()
        AdReportHelper.reportAdLoadSuccess(
            adUnitId,
            loadStartTime,
            owner.sequence,
            AdType.REWARDED,
            ad.responseInfo,

            owner.adTag
        )
        owner.rewardedAd?.fullScreenContentCallback = AdFullScreenCallback(
            adUnitId,
            owner,
            ad,
            loadStartTime, context
        )
        // The last argument is 1 here and 0 in the app-open callback.
        owner.rewardedAd?.onPaidEventListener =
            AdPaidEventListener(context, adUnitId, loadStartTime, loadEndTime, owner, ad, 1)
    }
}
