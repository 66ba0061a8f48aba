/*
 * Builds a banner AdView inside a given container and, when its load fails, fills the same
 * container with an inflated weather-style card instead. loadBannerAd creates a new AdView on each
 * call, stores it in adView, and passes Ref holders for the placement ID, retry count and load end
 * time to a PaidEventListener and a BannerAdListener, which read and update them as SDK callbacks
 * arrive. The listener calls back into this class through adView, maxRetryCount and showWeatherAd.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import ai.cyrelio.ad.AdType
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.AdRatingBarView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.util.UUID
import kotlin.jvm.internal.Ref
import remoteconfig.RemoteConfig
import xyz.peridy.shimmerlayout.ShimmerLayout

class BannerAdHelper {

    /**
     * Replaced on every loadBannerAd call; the listeners reach the view through this field rather
     * than holding their own reference.
     */
    var adView: AdView? = null

    companion object {
        val defaultSceneIndex: Int = 0
        /**
         * Read from remote config once, when the companion is first initialised, so later config
         * changes do not reach it.
         */
        val maxRetryCount: Long = RemoteConfig.getInstance().getLong("ad_retry_count")

        /**
         * Forwards with a null activity callback, so clicks on banners loaded this way trigger no
         * activity navigation.
         */
        fun loadBanner(
            adViewUtils: BannerAdHelper,
            context: Context,
            bannerAdContainer: FrameLayout,
            adConfig: AdConfigBean?,
            scene: String
        ) {
            adViewUtils.loadBannerAd(
                context,
                bannerAdContainer,
                adConfig,
                scene,
                null,
            )
        }

        fun showWeatherAd(context: Context, adContainer: FrameLayout, scene: String) {
            val strippedScene = AppConfigHelper.stripAdPrefix(scene)
            val configString = RemoteConfig.getInstance().getString("ad_weather_configs")
            // Case-insensitive substring test on the raw config string, so a scene qualifies if
            // its stripped name appears anywhere in it; otherwise the container is left untouched.
            if (configString.contains(strippedScene, ignoreCase = true)) {
                val placementId = AppConfigHelper.stripAdPrefix(scene)
                adContainer.removeAllViews()
                // Inflated with no parent, so the root's layout_ attributes are dropped and
                // addView applies default params.
                val nativeAdview =
                    LayoutInflater.from(context).inflate(R.layout.layout_native_ad_weather, null)
                adContainer.addView(nativeAdview)
                AdReportHelper.reportWeatherAdEvent("WeatherAd_show_$placementId")
                var shimmerLayout: ShimmerLayout? =
                    nativeAdview.findViewById<ShimmerLayout?>(R.id.shimmer_layout)
                var button: Button? = nativeAdview.findViewById<View?>(R.id.native_ad_btn) as Button
                var nativeAdRating: AdRatingBarView? =
                    nativeAdview.findViewById<AdRatingBarView?>(R.id.native_ad_rating)
                shimmerLayout?.visibility = View.GONE
                nativeAdRating?.setStar(5)
                nativeAdview.visibility = View.VISIBLE
                // The whole card passes 0 and the button passes 1 to AdWeatherClickListener, both
                // with the stripped scene as placement ID.
                nativeAdview.setOnClickListener(
                    AdWeatherClickListener(
                        context,
                        0,
                        placementId
                    )
                )
                button?.setOnClickListener(
                    AdWeatherClickListener(
                        context,
                        1,
                        placementId
                    )
                )
            }
        }
    }

    fun loadBanner(context: Context, bannerAdContainer: FrameLayout, adConfig: AdConfigBean?, scene: String) =
        loadBanner(this, context, bannerAdContainer, adConfig, scene)

    fun loadBannerAd(
        context: Context,
        bannerAdContainer: FrameLayout,
        adConfig: AdConfigBean?,
        scene: String,
        activityResetCallback: UtilityMarker?
    ) {
        // Returns before touching the container when the gate rejects; the adConfig!! below relies
        // on the gate having rejected a null config.
        if (!AppConfigHelper.shouldShowAd(adConfig, "Banner_")) {
            return
        }
        // Holders shared with the listeners; the retry counter starts at 0 on every call, so each
        // load gets a fresh retry budget.
        val placementIdRef = Ref.ObjectRef<String>()
        placementIdRef.element = adConfig!!.placementId
        val retryCount = Ref.IntRef()
        // Any layoutId other than "icon_btn" uses a 300x250 ratio, a 60 dp margin and an inline
        // adaptive size; "icon_btn" uses 320x50, 30 dp and an anchored size.
        val isCustomLayout = adConfig.layoutId != "icon_btn"
        val ratioWidth: Int
        val ratioHeight: Int
        val marginDp: Int
        if (isCustomLayout) {
            ratioWidth = 300
            ratioHeight = 250
            marginDp = 60
        } else {
            ratioWidth = 320
            ratioHeight = 50
            marginDp = 30
        }
        // Retries started by the listener reuse this start time and sequenceId.
        val startTime = System.currentTimeMillis()
        val endTime = Ref.LongRef()
        val sequenceId = UUID.randomUUID().toString()
        val adTag = AppConfigHelper.replaceAdTagPrefix(scene, "Banner_")
        val adView = AdView(context)
        // Set before the listeners are built, since their callbacks read the view back through
        // this field.
        this.adView = adView
        adView.adUnitId = placementIdRef.element
        adView.onPaidEventListener = PaidEventListener(
            context, placementIdRef,
            startTime, endTime, adTag, sequenceId, this
        )
        adView.adListener = BannerAdListener(
            context, placementIdRef, adTag, sequenceId,
            this, bannerAdContainer, activityResetCallback, startTime, retryCount, endTime
        )
        val displayMetrics = context.resources.displayMetrics
        val density = displayMetrics.density
        // For example, 1080 px at density 3 is 360 dp, or 330 dp after a 30 dp margin, giving
        // round(50/320*330*3) = 155 px; the 300x250 case gives 300 dp and 750 px.
        val adWidthDp = (displayMetrics.widthPixels.toFloat() / density) - marginDp
        val adHeightPx =
            Math.round((ratioHeight.toFloat() / ratioWidth.toFloat()) * adWidthDp * density)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeightPx)
        adView.layoutParams = layoutParams
        // The width is truncated to whole dp; the layout height stays at the ratio-based value set
        // above, whatever size the SDK picks.
        val adSize = if (isCustomLayout) {
            AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, adWidthDp.toInt())
        } else {
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidthDp.toInt())
        }
        // The ad unit ID and size must be set before loadAd is called.
        adView.setAdSize(adSize)
        bannerAdContainer.removeAllViews()
        bannerAdContainer.addView(adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        AdReportHelper.reportAdLoadBegin(
            placementIdRef.element,
            sequenceId,
            AdType.BANNER,
            adView.responseInfo
        )
        AdReportHelper.reportAdToShow(placementIdRef.element, adTag, sequenceId, AdType.BANNER)
        adView.visibility = View.VISIBLE

    }
}
