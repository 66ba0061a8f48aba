/*
 * Handles AdMob callbacks for one native ad request started by NativeAdLoader. It reports clicks,
 * load failures and impressions through AdReportHelper. The placement id and the retry counter
 * come in as Ref holders created by the loader, so the listener sees and updates the same values.
 * On failure it either retries through the loader, leaves the container as it is when a fallback
 * config exists and the remote "ad_native_failed_show_banner" flag is set, or hides the container.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import ai.cyrelio.ad.AdType
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.ActivityResetCallback
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.CloseActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.GuideActivtiy
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.GuideLayoutListener
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.TouchCloseActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref
import remoteconfig.RemoteConfig

class NativeAdListener(
    private val placementId: Ref.ObjectRef<String>,
    private val startTime: Long,
    private val sequenceId: String,
    private val loader: NativeAdLoader,
    private val strTag: String,
    private val retryCount: Ref.IntRef,
    private val context: Context,
    private val container: FrameLayout,
    private val config: AdConfigBean?,
    private val fallbackConfig: AdConfigBean?,
    private val bannerAdHelper: BannerAdHelper?,
    private val listener: UtilityTag?
) : AdListener() {

    override fun onAdClicked() {
        // The timestamp is recorded before the cooldown check, so this click itself counts toward
        // the cooldown that can hide the container.
        AppConfigHelper.addAdTimestamp("Native_")
        AdReportHelper.reportAdClick(context, placementId.element, strTag, sequenceId, AdType.NATIVE, loader.nativeAd?.responseInfo)
        if (AppConfigHelper.isAdInCooldown("Native_")) {
            container.visibility = View.GONE
        }
        if (listener != null) {
            // A non-null listener must be an ActivityResetCallback whose activity matches its
            // mode: CloseActivity for 0, nothing for 1, and TouchCloseActivity for any other
            // value. Otherwise the casts throw.
            val ctx = listener as ActivityResetCallback
            when (ctx.mode) {
                0 -> (ctx.activity as CloseActivity).dismissAndReturn()
                1 -> { /* no-op */ }
                else -> (ctx.activity as TouchCloseActivity).navigateToMain()
            }
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdReportHelper.reportAdLoadFailure(placementId.element, startTime, sequenceId, AdType.NATIVE, adError, loader.nativeAd?.responseInfo, strTag)
        // With a retry limit of 2, the first failure raises the count to 1 and, if it was a
        // network error, loads again with 1. Once the count reaches 2, only the fallback check is
        // left.
        if (retryCount.element < NativeAdLoader.retryLimit) {
            retryCount.element++
            if (adError.code == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                loader.loadNativeAd(context, container, config, fallbackConfig, bannerAdHelper, strTag, listener, retryCount.element)
            } else if (fallbackConfig != null && RemoteConfig.getInstance().getBoolean("ad_native_failed_show_banner")) {
                return
            }
        } else if (fallbackConfig != null && RemoteConfig.getInstance().getBoolean("ad_native_failed_show_banner")) {
            return
        }
        // The only paths that skip this line are the two returns taken when a fallback config
        // exists and the banner flag is on.
        container.visibility = View.GONE
    }

    override fun onAdImpression() {
        // Only mode 1 reacts, by watching layout changes of the guide activity's ad container.
        AdReportHelper.reportAdShow(placementId.element, strTag, sequenceId, AdType.NATIVE, loader.nativeAd?.responseInfo)
        if (listener != null) {
            val ctx = listener as ActivityResetCallback
            when (ctx.mode) {
                1 -> {
                    val activity = ctx.activity as GuideActivtiy
                    val view = activity.ad_guide_container
                    view.viewTreeObserver.addOnGlobalLayoutListener(GuideLayoutListener(activity))
                }
                else -> {}
            }
        }
    }
}
