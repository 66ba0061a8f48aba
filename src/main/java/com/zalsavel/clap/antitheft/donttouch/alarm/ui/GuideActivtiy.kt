/*
 * Shows a swipeable guide with one indicator dot per page and previous/next buttons. A native or
 * banner ad fills a container below the pages, and an interstitial tagged "guide" is loaded.
 * parseIntent binds the views and builds the dots. initView and initData then use those lateinit
 * views, so calling them before parseIntent throws UninitializedPropertyAccessException. Each page
 * change refreshes the dots, the left button's state, currentPosition and the right button's
 * label. A dismissed or failed interstitial, or the back key, returns RESULT_OK with the guide
 * result code.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.GuidePagerAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.CallbackListener
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NativeAdLoader
import remoteconfig.RemoteConfig

class GuideActivtiy : BaseActivty(), CallbackListener {
    lateinit var viewPager: ViewPager
    lateinit var dotsLayout: LinearLayout
    private lateinit var tv_left: TextView
    private lateinit var tv_right: TextView
    lateinit var ad_guide_container: FrameLayout
    /**
     * Set once in parseIntent to the adapter's page count. dots holds one ImageView per page,
     * indexed by page position.
     */
    private var dotCount = 0
    lateinit var dots: Array<ImageView>
    /**
     * Starts at 0 to match the dot highlighted at setup, then follows each onPageSelected call.
     */
    var currentPosition = 0
    private lateinit var adMobNativeUtils: NativeAdLoader
    /**
     * Sent back under "guide_result_key" by finishWithResult. It stays 202 unless reassigned.
     */
    var resultCode = 202
    val pageTag = "guide"

    companion object {
        const val PAGE_NONE = 0
    }

    override fun onAdLoadFailed() {
    }

    override fun onAdShowFailed() {
        finishWithResult()
    }

    override fun onAdDismissed(showTag: String) {
        finishWithResult()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }

    override fun initView() {
        hideAds = true
        // Created before the branch because both the native path and the banner fallback receive
        // it, and onDestroy destroys its adView.
        adMobBannerUtils = BannerAdHelper()
        adMobNativeUtils = NativeAdLoader()
        // The native path also receives the banner config and the banner helper. Whether the
        // native ad is clickable comes from the remote config key "ad_guide_native_can_click".
        if (AdConfigProvider.isNativeAdEnabled()) {
            adMobNativeUtils.loadNativeAd(
                this,
                ad_guide_container,
                AdConfigProvider.getNativeAdConfigValue().guide,
                AdConfigProvider.getBannerAdConfigValue().guide,
                adMobBannerUtils,
                pageName,
                ActivityResetCallback(this, 1),
                isActivityAd = RemoteConfig.getInstance().getBoolean("ad_guide_native_can_click")
            )
        } else {
            BannerAdHelper.loadBanner(
                adMobBannerUtils,
                this,
                ad_guide_container,
                AdConfigProvider.getBannerAdConfigValue().guide,
                pageName
            )
        }
        // The listener is set before loading, so dismissal and show failures close the guide via
        // finishWithResult.
        InterstitialAdManager.listener = this@GuideActivtiy
        InterstitialAdManager.loadInterstitial(
            this@GuideActivtiy, AdConfigProvider.getInterstitialAdConfigValue().guide,
            AdConfigProvider.getInterstitialStrategyValue().guide, pageTag
        )
    }

    override fun initData() {
        // Nav buttons click listener
        tv_left.setOnClickListener(GuideClickListener(this, 0))
        tv_right.setOnClickListener(GuideClickListener(this, 1))

    }

    override fun parseIntent(bundle: Bundle?) {
        hideTitleBar()
        pageName = "GuideActivtiy"
        viewPager = findViewById(R.id.vp_guide)
        dotsLayout = findViewById(R.id.ll_dots)
        tv_left = findViewById(R.id.tv_left)
        tv_right = findViewById(R.id.tv_right)
        ad_guide_container = findViewById(R.id.ad_guide_container)
        val adapter = GuidePagerAdapter()
        adapter.pageListener = PagerPageListener(this)
        viewPager.adapter = adapter

        // The adapter was assigned just above, so this is its page count. For example, 4 pages
        // give 4 dots. The 0 branch would only apply with no adapter.
        dotCount = if (viewPager.adapter != null) viewPager.adapter!!.count else 0
        // Kotlin's Array needs non-null elements, so placeholders fill it; the loop below replaces
        // each one.
        dots = Array(dotCount) { ImageView(this) }

        for (i in 0 until dotCount) {
            dots[i] = ImageView(this)
            dots[i].setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.guide_non_dot
                )
            )
            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels, so the 8-pixel gap between dots varies in physical size
            // with screen density.
            params.setMargins(8, 0, 8, 0)
            dotsLayout.addView(dots[i], params)
        }

        // ViewPager does not call onPageSelected for its initial page 0, so the first dot is
        // highlighted here by hand.
        dots[0].setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.guide_dot
            )
        )
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Every dot is reset before the selected one is lit. With 4 pages, selecting page
                // 2 leaves dots 0, 1 and 3 unlit and dot 2 lit.
                for (i in 0 until dotCount) {
                    dots[i].setImageDrawable(
                        ContextCompat.getDrawable(
                            applicationContext, R.drawable.guide_non_dot
                        )
                    )
                }
                dots[position].setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.guide_dot
                    )
                )

                // Left button is disabled on the first page only
                if (position != 0) {
                    tv_left.isEnabled = true
                    tv_left.isClickable = true
                } else {
                    tv_left.isEnabled = false
                    tv_left.isClickable = false
                }

                currentPosition = position
                updateNavButton(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        viewPager.offscreenPageLimit = 4
    }

    /**
     * The safe calls skip destroying when no banner view or native ad was ever loaded.
     */
    override fun onDestroy() {
        super.onDestroy()
        adMobBannerUtils.adView?.destroy()
        adMobNativeUtils.nativeAd?.destroy()
    }

    fun updateNavButton(position: Int) {
        // With 4 pages, only position 3 shows the "go" label; positions 0 to 2 show "next".
        val isLastPage = position == dots.size - 1
        tv_right.text = if (isLastPage) getString(R.string.go) else getString(R.string.next)
    }

    /** Once the ad below has its height, the pages give way to it. */
    fun adjustViewPagerHeight(adHeight: Int) {
        // The cast requires the pager to sit in a LinearLayout; any other parent type throws
        // ClassCastException.
        val params = viewPager.layoutParams as LinearLayout.LayoutParams
        // The height is what the pager's parent leaves after the dots row's parent and the ad. For
        // example, 1600 − 200 − 300 gives 1100 pixels.
        params.height = (viewPager.parent as View).height - (dotsLayout.parent as View).height - adHeight
        // A zero weight makes LinearLayout use the fixed height above instead of sharing space by
        // weight.
        params.weight = 0f
        viewPager.layoutParams = params
    }

    fun finishWithResult() {
        val returnIntent = Intent()
        returnIntent.putExtra("guide_result_key", resultCode)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * super is skipped, so back returns RESULT_OK with the result code instead of the default
     * RESULT_CANCELED.
     */
    override fun onBackPressed() {
        finishWithResult()
    }
}
