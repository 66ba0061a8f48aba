/*
 * Starts one AdMob native ad request per call into a given FrameLayout, after
 * AppConfigHelper.shouldShowAd allows it for the "Native_" tag. Each call makes a new sequence id,
 * reports the load start and the intended show, and attaches a NativeAdLoadedListener and a
 * NativeAdListener that share the call's Ref holders. nativeAd is read by the listener for
 * response info, and NativeAdListener calls loadNativeAd again for network-error retries, passing
 * the raised retry count.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import ai.cyrelio.ad.AdType
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import java.util.UUID
import kotlin.jvm.internal.Ref
import remoteconfig.RemoteConfig

class NativeAdLoader {

    var nativeAd: NativeAd? = null

    fun loadNativeAd(
        context: Context,
        container: FrameLayout,
        config: AdConfigBean?,
        fallbackConfig: AdConfigBean?,
        bannerAdHelper: BannerAdHelper?,
        strTag: String = "",
        listener: UtilityTag? = null,
        retryCount: Int = INITIAL_RETRY_COUNT,
        isActivityAd: Boolean = true
    ) {
        // When this check passes, config must be non-null, since the config!! calls below throw
        // otherwise.
        if (!AppConfigHelper.shouldShowAd(config, "Native_")) return

        // Ref holders let both listeners share these values, and NativeAdListener increments the
        // retry count in place.
        val placementId = Ref.ObjectRef<String>().apply { element = config!!.placementId }
        val sequenceId = UUID.randomUUID().toString()
        // This shadows the parameter, so reporting uses the tag after its prefix is replaced.
        val strTag = AppConfigHelper.replaceAdTagPrefix(strTag, "Native_")
        val retryCount = Ref.IntRef().apply { element = retryCount }

        // The container is shown before the request, so a failed load can still hide it later.
        container.visibility = View.VISIBLE
        val startTime = System.currentTimeMillis()
        // This starts at 0 and is handed only to the loaded listener.
        val loadEndTime = Ref.LongRef()

        AdReportHelper.reportAdLoadBegin(placementId.element, sequenceId, AdType.NATIVE, null)
        AdReportHelper.reportAdToShow(placementId.element, strTag, sequenceId, AdType.NATIVE)

        val adLoader = AdLoader.Builder(context, placementId.element)
            .forNativeAd(NativeAdLoadedListener(this, context, config!!, loadEndTime, placementId, startTime, sequenceId, strTag, isActivityAd, container))
            .withAdListener(NativeAdListener(placementId, startTime, sequenceId, this, strTag, retryCount, context, container, config, fallbackConfig, bannerAdHelper, listener))
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    companion object {
        /**
         * The limit is read once, when the companion initializes, so remote changes made after
         * that do not affect it.
         */
        val retryLimit = RemoteConfig.getInstance().getLong("ad_retry_count")
        const val INITIAL_RETRY_COUNT = 0
    }
}
