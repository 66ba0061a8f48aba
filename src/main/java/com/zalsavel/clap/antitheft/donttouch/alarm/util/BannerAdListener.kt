/*
 * Receives Mobile Ads callbacks for one banner load started by BannerAdHelper and turns them into
 * reports, visibility changes, retries and activity navigation. State is shared with the helper
 * through Ref holders: placementIdRef is read, retryCount is incremented on failures and
 * loadEndTimeRef is written on load. The AdView is reached through bannerAdHelper.adView, and
 * failures that are not retried fall back to BannerAdHelper.showWeatherAd on the same container.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import ai.cyrelio.ad.AdType
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.ActivityResetCallback
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.CloseActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.TouchCloseActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref

class BannerAdListener(
    private val context: Context,
    private val placementIdRef: Ref.ObjectRef<String>,
    private val adTag: String,
    private val sequenceId: String,
    private val bannerAdHelper: BannerAdHelper,
    private val adContainer: FrameLayout,
    private val clickCallback: UtilityMarker?,
    private val loadStartTime: Long,
    private val retryCount: Ref.IntRef,
    private val loadEndTimeRef: Ref.LongRef
) : AdListener() {

    override fun onAdClicked() {
        // The timestamp is recorded before the cooldown check; while cooldown is active, the whole
        // container is hidden, not just the AdView.
        AppConfigHelper.addAdTimestamp("Banner_")
        AdReportHelper.reportAdClick(
            context,
            placementIdRef.element,
            adTag,
            sequenceId,
            AdType.BANNER,
            bannerAdHelper.adView?.responseInfo
        )

        if (AppConfigHelper.isAdInCooldown("Banner_")) {
            adContainer.visibility = View.GONE
        }

        // The callback must be an ActivityResetCallback; mode 0 expects a CloseActivity and any
        // other mode a TouchCloseActivity, otherwise the casts throw.
        clickCallback?.let {
            when ((it as ActivityResetCallback).mode) {
                0 -> {
                    val activity = it.activity as CloseActivity
                    activity.dismissAndReturn()
                }

                else -> {
                    val activity = it.activity as TouchCloseActivity
                    activity.navigateToMain()
                }
            }
        }
    }

    override fun onAdClosed() {
        AdReportHelper.reportAdClose(
            placementIdRef.element,
            adTag,
            sequenceId,
            AdType.BANNER,
            bannerAdHelper.adView?.responseInfo
        )
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AdReportHelper.reportAdLoadFailure(
            placementIdRef.element,
            loadStartTime,
            sequenceId,
            AdType.BANNER,
            loadAdError,
            bannerAdHelper.adView?.responseInfo,
            adTag
        )

        // Only network errors reload, on the same AdView and listener. For example, with
        // maxRetryCount 2, two network failures reload and the third hides the view and shows the
        // weather card. A non-network error still uses up a retry, then hides the view and falls
        // back at once.
        if (retryCount.element < BannerAdHelper.maxRetryCount) {
            retryCount.element++
            if (loadAdError.code == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                val adRequest: AdRequest = AdRequest.Builder().build()
                bannerAdHelper.adView?.loadAd(adRequest)
                return
            } else {
                bannerAdHelper.adView?.visibility = View.GONE
            }
        } else {
            bannerAdHelper.adView?.visibility = View.GONE
        }

        BannerAdHelper.showWeatherAd(context, adContainer, adTag)
    }

    override fun onAdImpression() {
        AdReportHelper.reportAdShow(
            placementIdRef.element,
            adTag,
            sequenceId,
            AdType.BANNER,
            bannerAdHelper.adView?.responseInfo
        )
    }

    override fun onAdLoaded() {
        // Reverses any cooldown hiding from an earlier click; the end time is stored in the ref
        // shared with PaidEventListener.
        adContainer.visibility = View.VISIBLE
        loadEndTimeRef.element = System.currentTimeMillis()
        AdReportHelper.reportAdLoadSuccess(
            placementIdRef.element,
            loadStartTime,
            sequenceId,
            AdType.BANNER,
            bannerAdHelper.adView?.responseInfo,
            adTag
        )
    }

    override fun onAdOpened() = Unit

    override fun onAdSwipeGestureClicked() = Unit
}
