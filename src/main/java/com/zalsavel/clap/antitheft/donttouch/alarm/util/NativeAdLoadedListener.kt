/*
 * Builds and binds a native ad view once a native ad arrives. It stores the ad on the owning
 * NativeAdLoader, picks a layout by ad platform and config, and reports the load using the shared
 * timing holders. It then fills the title, body, icon, rating and tinted call-to-action button and
 * registers those views on the NativeAdView. Finally it replaces the container's content and top
 * padding and attaches a paid-event listener that shares the same holders.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import ai.cyrelio.ad.AdPlatform
import ai.cyrelio.ad.AdType
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.AdRatingBarView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.jvm.internal.Ref
import rating.RatingUtils
import xyz.peridy.shimmerlayout.ShimmerLayout

class NativeAdLoadedListener(
    val owner: NativeAdLoader,
    val context: Context,
    val adConfig: AdConfigBean,
    val loadEndTimeRef: Ref.LongRef,
    val adUnitIdRef: Ref.ObjectRef<String>,
    val startTime: Long,
    val sequenceId: String,
    val tag: String,
    val showHeadlineAndBody: Boolean,
    val adContainer: FrameLayout,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Stored on the owner first, so the load report below reads its response info from there.
        owner.nativeAd = nativeAd
        val adPlatform = AdReportHelper.getAdPlatform(nativeAd.responseInfo)
        val layoutInflater = LayoutInflater.from(context)
        // Example: a FACEBOOK ad with fbLayoutId "btn_icon_img" uses that layout, while an empty
        // fbLayoutId keeps adConfig.layoutId. Platforms other than ADMOB and FACEBOOK always keep
        // adConfig.layoutId.
        var layoutId = adConfig.layoutId
        if (adPlatform == AdPlatform.ADMOB && adConfig.abLayoutId.isNotEmpty()) {
            layoutId = adConfig.abLayoutId
        } else if (adPlatform == AdPlatform.FACEBOOK && adConfig.fbLayoutId.isNotEmpty()) {
            layoutId = adConfig.fbLayoutId
        }
        // Any id matching no branch falls to the icon_img_btn layout. Inflating with no parent
        // means the root's XML layout params are not applied.
        val adView: View = when (layoutId) {
            "icon_btn" -> layoutInflater.inflate(R.layout.layout_native_ad_icon_btn, null)
            "img_icon_btn" -> layoutInflater.inflate(R.layout.layout_native_ad_img_icon_btn, null)
            "btn_icon_img" -> layoutInflater.inflate(R.layout.layout_native_ad_btn_icon_img, null)
            "btn_img_icon" -> layoutInflater.inflate(R.layout.layout_native_ad_btn_img_icon, null)
            "left_img_btn_icon" -> layoutInflater.inflate(R.layout.layout_native_ad_left_img_btn_icon, null)
            "left_img_icon_btn" -> layoutInflater.inflate(R.layout.layout_native_ad_left_img_icon_btn, null)
            else -> layoutInflater.inflate(R.layout.layout_native_ad_icon_img_btn, null)
        }
        // 广告加载成功逻辑
        loadEndTimeRef.element = System.currentTimeMillis()
        // Success is reported before the view is bound, so an exception during binding still
        // leaves a success report.
        AdReportHelper.reportAdLoadSuccess(
            adUnitIdRef.element,
            startTime,
            sequenceId,
            AdType.NATIVE,
            owner.nativeAd?.responseInfo,
            tag
        )

        val buttonColor = adConfig.buttonColor

        // Layouts may leave out views. Every lookup except native_ad_view is used with safe calls,
        // so a missing view is skipped, but native_ad_view must exist in every layout.
        val nativeAdView = adView.findViewById<NativeAdView>(R.id.native_ad_view)
        val shimmerLayout = adView.findViewById<ShimmerLayout>(R.id.shimmer_layout)
        val iconCardView = adView.findViewById<CardView>(R.id.native_ad_icon)
        val iconView = adView.findViewById<ImageView>(R.id.ad_icon)
        val mediaView = adView.findViewById<MediaView>(R.id.native_ad_media)
        val titleView = adView.findViewById<TextView>(R.id.native_ad_title)
        val ratingView = adView.findViewById<AdRatingBarView>(R.id.native_ad_rating)
        val bodyView = adView.findViewById<TextView>(R.id.native_ad_description)
        val callToActionView = adView.findViewById<Button>(R.id.native_ad_btn)
        val headline: String? = nativeAd.headline
        val body: String? = nativeAd.body
        val cta: String? = nativeAd.callToAction
        val starRating: Number? = nativeAd.starRating
        val icon: NativeAd.Image? = nativeAd.icon

        mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        shimmerLayout?.visibility = View.GONE
        // The icon is registered with the ad view only when the ad supplies one; otherwise its
        // card is hidden.
        if (icon != null) {
            iconCardView?.visibility = View.VISIBLE
            iconView?.setImageDrawable(icon.drawable)
            nativeAdView.iconView = iconView
        } else {
            iconCardView?.visibility = View.GONE
        }
        titleView?.setText(headline)

        // Without a star rating the bar keeps whatever the layout gives it.
        if (starRating != null) {
            ratingView?.setStar(RatingUtils.toStarRating(starRating.toDouble()))
        }
        bodyView?.setText(body)
        if (callToActionView != null) {
            callToActionView.setText(cta)
            // Example: "#FF5722" tints the button orange, while an unparsable value such as
            // "orange!" throws and falls back to R.color.c1.
            val colorStateList = try {
                ColorStateList.valueOf(
                    Color.parseColor(buttonColor)
                )
            } catch (e: Exception) {
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.c1
                    )
                )
            }
            callToActionView.setBackgroundTintList(colorStateList)
        }
        // Text is set either way, but headline and body act as ad assets only when
        // showHeadlineAndBody is true.
        if (showHeadlineAndBody) {
            nativeAdView.headlineView = titleView//注册Headline View ,要注册的資源為String
            nativeAdView.bodyView = bodyView// 注册Body View ,要注册的資源為String
        }
        nativeAdView.mediaView = mediaView //注册Media View,要注册的資源為MediaView
        nativeAdView.callToActionView = callToActionView//注册CTA Button,要注册的資源為View
        // setNativeAd comes after every asset view is registered, so all of them are bound to this
        // ad.
        nativeAdView.setNativeAd(nativeAd)
        // Clearing first keeps a single ad view in the container when a load lands on it again.
        adContainer.removeAllViews()
        adContainer.addView(adView)
        // Adds 0.5 dp to the configured margin, converts with the system display metrics and
        // truncates. Example: fbAdMargin 8 at density 2.0 gives 8.5 dp, which is 17 px. Only the
        // top padding changes.
        val paddingTop = if (adPlatform == AdPlatform.FACEBOOK)
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                ((adConfig.fbAdMargin) + 0.5F),
                Resources.getSystem().displayMetrics
            ).toInt()
        else {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                ((adConfig.defaultAdMargin) + 0.5F),
                Resources.getSystem().displayMetrics
            ).toInt()
        }
        adContainer.setPadding(
            adContainer.paddingLeft,
            paddingTop, adContainer.paddingRight,
            adContainer.paddingBottom
        )
        // Shares this load's id and timing holders, so the paid report sees the end time written
        // above.
        nativeAd.setOnPaidEventListener(InterstitialNativePaidEventListener(context, adUnitIdRef,
            startTime, loadEndTimeRef,
            tag, sequenceId, owner,
            nativeAd))
    }
}
