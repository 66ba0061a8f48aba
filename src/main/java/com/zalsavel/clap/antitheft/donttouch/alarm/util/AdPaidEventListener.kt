/*
 * Reports the paid-event value of one loaded app open or rewarded ad to AdReportHelper as an
 * impression, together with the load's start and end times. The mode field selects which owner and
 * ad types are cast, in the same way as in AdFullScreenCallback.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import ai.cyrelio.ad.AdType
import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref

/**
 * loadEndRef is a shared holder whose element is read only when a paid event arrives, so a load
 * end time stored in it after this listener is built is the one reported. A mode of 0 means owner
 * is AdMobOpenUtils and ad is AppOpenAd; any other value means RewardedAdManager and RewardedAd.
 */
class AdPaidEventListener(
    private val context: Context,
    private val adUnitId: String,
    private val loadStartTime: Long,
    private val loadEndRef: Ref.LongRef,
    private val owner: Any,
    private val ad: Any,
    private val mode: Int
) : OnPaidEventListener {

    override fun onPaidEvent(value: AdValue) {
        // Both branches send the same fields apart from tag, sequence, ad type and responseInfo,
        // and nativeAd is always null here.
        when (mode) {
            0 -> {
                val appOpenUtils = owner as AdMobOpenUtils
                val appOpenAd = ad as AppOpenAd
                AdReportHelper.reportAdImpression(
                    context = context,
                    networkPlacementId = adUnitId,
                    start = loadStartTime,
                    complete = loadEndRef.element,
                    location = appOpenUtils.tag,
                    seq = appOpenUtils.seq,
                    adType = AdType.APP_OPEN,
                    adValue = value,
                    responseInfo = appOpenAd.responseInfo,
                    nativeAd = null
                )
            }
            else -> {
                val rewardManager = owner as RewardedAdManager
                val rewardedAd = ad as RewardedAd
                AdReportHelper.reportAdImpression(
                    context = context,
                    networkPlacementId = adUnitId,
                    start = loadStartTime,
                    complete = loadEndRef.element,
                    location = rewardManager.adTag,
                    seq = rewardManager.sequence,
                    adType = AdType.REWARDED,
                    adValue = value,
                    responseInfo = rewardedAd.responseInfo,
                    nativeAd = null
                )
            }
        }
    }
}
