/*
 * Forwards the ad SDK's full-screen events for one shown ad to the object that loaded it and to
 * AdReportHelper. A single class serves two kinds of ad. A mode of 0, set by the AppOpenAd
 * constructor, casts owner to AdMobOpenUtils and ad to AppOpenAd. A mode of 1, set by the
 * RewardedAd constructor, casts them to RewardedAdManager and RewardedAd, and every callback
 * branches on this mode. The tag and sequence in each report are read from the owner when the
 * event fires, not when the callback is built. It shares state with the owner: appOpenAd is
 * cleared here on dismissal and on failure, and rewardedAd when the ad is shown.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import ai.cyrelio.ad.AdType
import android.content.Context
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.rewarded.RewardedAd
import prefs.PreferenceUtils

/**
 * The private constructor takes mode as a plain Int, so only the two public constructors keep
 * mode, owner and ad in agreement. The else branches treat any mode other than 0 as rewarded.
 */
class AdFullScreenCallback private constructor(
    private val mode: Int,
    private val owner: Any,
    private val adUnitId: String,
    private val loadStartTime: Long,
    private val ad: Any,
    private val context: Context
) : FullScreenContentCallback() {

    // App open ad (mode = 0)
    constructor(
        owner: AdMobOpenUtils,
        adUnitId: String,
        loadStartTime: Long,
        ad: AppOpenAd,
        context: Context
    ) : this(0, owner, adUnitId, loadStartTime, ad, context)

    // Rewarded ad (mode = 1)
    constructor(
        adUnitId: String,
        owner: RewardedAdManager,
        ad: RewardedAd,
        loadStartTime: Long,
        context: Context
    ) : this(1, owner, adUnitId, loadStartTime, ad, context)

    /**
     * Called when the ad is dismissed.
     */
    override fun onAdDismissedFullScreenContent() {
        // For an app open ad, the owner's slot is emptied before the listener hears onDismiss, so
        // the owner no longer holds the spent ad when its listener runs. The report then takes
        // responseInfo from the ad field, which is still set.
        when (mode) {
            0 -> {
                val utils = owner as AdMobOpenUtils
                utils.appOpenAd = null
                utils.listener?.onDismiss()

                AdReportHelper.reportAdClose(
                    networkPlacementId = adUnitId,
                    location = utils.tag,
                    seq = utils.seq,
                    adType = AdType.APP_OPEN,
                    responseInfo = (ad as AppOpenAd).responseInfo
                )
            }

            else -> {
                // The rewarded branch reports the close before calling onAdClosed. It does not
                // touch manager.rewardedAd, which onAdShowedFullScreenContent has already cleared.
                val manager = owner as RewardedAdManager
                AdReportHelper.reportAdClose(
                    networkPlacementId = adUnitId,
                    location = manager.adTag,
                    seq = manager.sequence,
                    adType = AdType.REWARDED,
                    responseInfo = (ad as RewardedAd).responseInfo
                )
                manager.callback?.onAdClosed()
            }
        }
    }

    /**
     * Called when ad fails to show.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (mode) {
            0 -> {
                val utils = owner as AdMobOpenUtils
                // A show failure goes through the load-failure report together with the load start
                // time. responseInfo is read from utils.appOpenAd here, before that slot is set to
                // null below, and is null if the slot was already empty.
                AdReportHelper.reportAdLoadFailure(
                    networkPlacementId = adUnitId,
                    start = loadStartTime,
                    seq = utils.seq,
                    adType = AdType.APP_OPEN,
                    adError = adError,
                    responseInfo = utils.appOpenAd?.responseInfo,
                    scenesId = utils.tag
                )
                // The failed ad is dropped and the listener told, as when an ad is dismissed.
                utils.appOpenAd = null
                utils.listener?.onDismiss()
            }

            else -> {
                val manager = owner as RewardedAdManager
                // The rewarded failure reads responseInfo from manager.rewardedAd. Unlike the app
                // open branch, it leaves that slot as it is and only forwards the error to
                // onAdFailedToLoad.
                AdReportHelper.reportAdLoadFailure(
                    networkPlacementId = adUnitId,
                    start = loadStartTime,
                    seq = manager.sequence,
                    adType = AdType.REWARDED,
                    adError = adError,
                    responseInfo = manager.rewardedAd?.responseInfo,
                    scenesId = manager.adTag
                )
                manager.callback?.onAdFailedToLoad(adError)
            }
        }
    }

    /**
     * Called when fullscreen content is shown.
     */
    override fun onAdShowedFullScreenContent() {
        when (mode) {
            0 -> {
                // The time an app open ad is shown is saved under the preference key ad_open_time.
                PreferenceUtils.put(
                    System.currentTimeMillis(),
                    "ad_open_time"
                )
            }

            else -> {
                val manager = owner as RewardedAdManager
                // A rewarded ad is released from the manager as soon as it is on screen; later
                // callbacks for it use the ad field instead.
                manager.rewardedAd = null
            }
        }
    }

    /**
     * Called when an impression is recorded.
     */
    override fun onAdImpression() {
        // Impressions are reported as ad shows, with the same placement, tag, sequence and
        // responseInfo source as the close report.
        when (mode) {
            0 -> {
                val utils = owner as AdMobOpenUtils
                AdReportHelper.reportAdShow(
                    networkPlacementId = adUnitId,
                    location = utils.tag,
                    seq = utils.seq,
                    adType = AdType.APP_OPEN,
                    responseInfo = (ad as AppOpenAd).responseInfo
                )
            }

            else -> {
                val manager = owner as RewardedAdManager
                AdReportHelper.reportAdShow(
                    networkPlacementId = adUnitId,
                    location = manager.adTag,
                    seq = manager.sequence,
                    adType = AdType.REWARDED,
                    responseInfo = (ad as RewardedAd).responseInfo
                )
            }
        }
    }

    /**
     * Called when ad is clicked.
     */
    override fun onAdClicked() {
        when (mode) {
            0 -> {
                val utils = owner as AdMobOpenUtils
                AdReportHelper.reportAdClick(
                    context = context,
                    networkPlacementId = adUnitId,
                    location = utils.tag,
                    seq = utils.seq,
                    adType = AdType.APP_OPEN,
                    responseInfo = (ad as AppOpenAd).responseInfo
                )
            }

            else -> {
                // Rewarded clicks first record a timestamp under the Rewarded_ key through
                // AppConfigHelper and then report. App open clicks are only reported.
                AppConfigHelper.addAdTimestamp("Rewarded_")

                val manager = owner as RewardedAdManager
                AdReportHelper.reportAdClick(
                    context = context,
                    networkPlacementId = adUnitId,
                    location = manager.adTag,
                    seq = manager.sequence,
                    adType = AdType.REWARDED,
                    responseInfo = (ad as RewardedAd).responseInfo
                )
            }
        }
    }
}
