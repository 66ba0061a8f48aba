/*
 * Receives the result of the app-open load that AdMobOpenUtils.load() starts and reports it. On
 * success it stores the ad in the owner, attaches its full-screen and paid-event listeners and may
 * show it at once.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import ai.cyrelio.ad.AdType
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.jvm.internal.Ref

class AdOpenLoadCallback(
    val context: Context,
    val owner: AdMobOpenUtils,
    val loadEndTime: Ref.LongRef,
    val adUnitId: String,
    val loadStartTime: Long,
    val showOnLoad: Boolean,
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        // The response info comes from whatever ad the owner still holds, not from this failed
        // request, so it is null when no ad is stored.
        AdReportHelper.reportAdLoadFailure(
            adUnitId, loadStartTime, owner.seq,
            AdType.APP_OPEN,
            error,
            owner.appOpenAd?.responseInfo,
            owner.tag
        )
        owner.appOpenAd = null
        // Clearing loading lets the next load() call go ahead.
        owner.loading = false
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        // Cleared before the early returns, so a dropped ad never blocks later loads.
        owner.loading = false
        // Throws ClassCastException if load() was given a context that is not an Activity.
        val activity = context as Activity
        // A finishing activity, or canShow being false, discards the ad without storing or
        // reporting it.
        if (activity.isFinishing) {
            return
        }
        if (!owner.canShow) {
            return
        }
        owner.callback?.onAdLoaded()
        owner.appOpenAd = ad
        loadEndTime.element = System.currentTimeMillis()
        AdReportHelper.reportAdLoadSuccess(
            adUnitId, loadStartTime, owner.seq,
            AdType.APP_OPEN, ad.responseInfo,
            owner.tag
        )
        owner.appOpenAd?.fullScreenContentCallback =
            AdFullScreenCallback(owner, adUnitId, loadStartTime, ad, context)
        owner.appOpenAd?.onPaidEventListener =
            AdPaidEventListener(context, adUnitId, loadStartTime, loadEndTime, owner, ad, 0)
        // Both the value captured at load time and the owner's current flag must be true, so
        // clearing owner.showOnLoad after load() stops the automatic show.
        if (showOnLoad && owner.showOnLoad) {
            owner.appOpenAd?.show(activity)
        }
    }
}
