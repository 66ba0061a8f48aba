/*
 * Supplies a four-page onboarding ViewPager in which each page also carries a dot indicator, back
 * and next buttons and an ad slot. instantiateItem inflates a shared layout and rebuilds the dots
 * with the current one highlighted. It fills text and skip style from getGuideConfig() by
 * position, wires the buttons to click listeners that receive this adapter, and starts an ad load
 * into the page's container. loadGuideAd chooses native or banner ads from isNativeAdEnabled(),
 * and destroyItem removes each page view by the same identity that isViewFromObject checks.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.click.GuideAdClickListener
import app.ui.click.GuideAdListener
import app.ui.click.GuidePageClickListener
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NativeAdLoader
import com.zalsavel.clap.antitheft.donttouch.alarm.util.getBannerAdConfigValue
import com.zalsavel.clap.antitheft.donttouch.alarm.util.getGuideConfig
import com.zalsavel.clap.antitheft.donttouch.alarm.util.getNativeAdConfigValue
import com.zalsavel.clap.antitheft.donttouch.alarm.util.isNativeAdEnabled

class GuidePagerAdapter2(val viewPager: ViewPager) : PagerAdapter() {

    /**
     * Four entries fix the page count; the dots array and the when branches below also assume
     * exactly four pages.
     */
    val layoutIds = listOf(
        R.layout.layout_guide2,
        R.layout.layout_guide2,
        R.layout.layout_guide2,
        R.layout.layout_guide2
    )

    /**
     * Starts null and is neither set nor read within this class.
     */
    var adListener: GuideAdListener? = null

    override fun getCount(): Int = layoutIds.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    companion object {
        /**
         * Starts one ad load for a guide page into adContainer, tagged with scene. When native ads
         * are enabled, the native loader gets both config beans and the banner helper. Otherwise
         * the banner helper loads with getBannerAdConfigValue().guide, so bannerAdConfigBean
         * reaches only the native path.
         */
        fun loadGuideAd(
            context: Context,
            nativeManager: NativeAdLoader,
            bannerManager: BannerAdHelper,
            nativeAdConfigBean: AdConfigBean,
            bannerAdConfigBean: AdConfigBean,
            adContainer: FrameLayout,
            scene: String
        ) {
            if (isNativeAdEnabled()) {
                nativeManager.loadNativeAd(
                    context,
                    adContainer,
                    nativeAdConfigBean,
                    bannerAdConfigBean,
                    bannerManager,
                    scene
                )
            } else {
                // 如果Native广告不可用，尝试加载Banner广告
                bannerManager.loadBannerAd(
                    context,
                    adContainer,
                    getBannerAdConfigValue().guide,
                    scene,
                    null
                )
            }
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        // attachToRoot is false because addView is called at the end; with true, inflate would
        // return the container instead of the page view.
        val view = inflater.inflate(layoutIds[position], container, false)

        val guide_icon = view.findViewById<ImageView>(R.id.iv_guide)
        val guide_title = view.findViewById<TextView>(R.id.tv_guide)
        val guide_detail = view.findViewById<TextView>(R.id.tv_guide_detail)
        val guide_skip = view.findViewById<TextView>(R.id.tv_guide_skip)
        // Every page's ad load fills this FrameLayout from the page's own layout.
        val ad_container = view.findViewById<FrameLayout>(R.id.ad_guide_container)
        val ll_dots = view.findViewById<LinearLayout>(R.id.ll_dots)
        // tv_left and tv_right serve as back and next buttons; their listeners get the page
        // position and a code that differs for each button.
        val tv_left = view.findViewById<TextView>(R.id.tv_left)
        val tv_right = view.findViewById<TextView>(R.id.tv_right)

        // Sized 4 to match layoutIds; dots[position] below needs position under 4.
        val dots = Array(4) { ImageView(container.context) }
        ll_dots.run {
            // Clears whatever ll_dots already holds before adding the four dots, so the row shows
            // exactly one dot per page.
            removeAllViews()

            for (i in dots.indices) {
                dots[i] = ImageView(container.context).apply {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            container.context,
                            R.drawable.guide_non_dot
                        )
                    )
                }
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // setMargins takes pixels, so the 8 px gaps on each side are not scaled by
                    // screen density.
                    setMargins(
                        8,  // left
                        0,  // top
                        8,  // right
                        0   // bottom
                    )
                }
                addView(dots[i], params)
            }
            // Only this page's dot gets the selected drawable, so position 2 shows unselected,
            // unselected, selected, unselected.
            dots[position].setImageDrawable(
                ContextCompat.getDrawable(
                    container.context,
                    R.drawable.guide_dot
                )
            )
        }
        
        // 初始化广告管理器
        val bannerAdHelper1 = BannerAdHelper()
        // New loaders are made on every instantiateItem call, so a page the pager rebuilds starts
        // a new ad load with fresh helpers.
        val nativeAdLoader1 = NativeAdLoader()
        val bannerAdHelper2 = BannerAdHelper()
        val nativeAdLoader2 = NativeAdLoader()
        val bannerAdHelper3 = BannerAdHelper()
        val nativeAdLoader3 = NativeAdLoader()
        val bannerAdHelper4 = BannerAdHelper()
        val nativeAdLoader4 = NativeAdLoader()

        // 设置跳过按钮
        guide_skip.setOnClickListener(GuideAdClickListener(this, 0))

        // Each GuidePageClickListener code is used by only one button: right 0 on page 0, left 1
        // and right 2 on page 1, left 3 and right 4 on page 2, and left 5 on page 3.
        when (position) {
            0 -> {
                guide_icon.setImageResource(R.drawable.ic_guide0)
                guide_title.setText(R.string.guide0_title)
                guide_detail.setText(R.string.guide0_detail)

                // Page 0 reads firstSkip; later pages read secondSkip, thirdSkip and fourthSkip in
                // order.
                if (!getGuideConfig().firstSkip.textColor.isNullOrBlank()) {
                    guide_skip.setTextColor(Color.parseColor(getGuideConfig().firstSkip.textColor))
                }
                guide_skip.visibility =
                    if (getGuideConfig().firstSkip.show) View.VISIBLE else View.GONE

                tv_left.apply {
                    // The first page has no previous page, so the left button is disabled and gets
                    // no listener.
                    isEnabled = false
                    isClickable = false
                }
                tv_right.apply {
                    setText(R.string.next)
                    // this@GuidePagerAdapter2 is needed because inside apply, this refers to the
                    // TextView.
                    setOnClickListener(GuidePageClickListener(this@GuidePagerAdapter2, position, 0))
                }
                // 第一页加载引导页广告1
                loadGuideAd(
                    container.context,
                    nativeAdLoader1,
                    bannerAdHelper1,
                    getNativeAdConfigValue().guide1,
                    getBannerAdConfigValue().guide1,
                    ad_container,
                    "guide1"
                )
            }

            1 -> {
                guide_icon.setImageResource(R.drawable.ic_guide1)
                guide_title.setText(R.string.guide1_title)
                guide_detail.setText(R.string.guide1_detail)

                if (!getGuideConfig().secondSkip.textColor.isNullOrBlank()) {
                    guide_skip.setTextColor(Color.parseColor(getGuideConfig().secondSkip.textColor))
                }
                guide_skip.visibility =
                    if (getGuideConfig().secondSkip.show) View.VISIBLE else View.GONE

                tv_left.apply {
                    isEnabled = true
                    isClickable = true
                    setOnClickListener(GuidePageClickListener(this@GuidePagerAdapter2, position, 1))
                }
                tv_right.apply {
                    setText(R.string.next)
                    setOnClickListener(GuidePageClickListener(this@GuidePagerAdapter2, position, 2))
                }

                // 第二页加载引导页广告2
                loadGuideAd(
                    container.context,
                    nativeAdLoader2,
                    bannerAdHelper2,
                    getNativeAdConfigValue().guide2,
                    getBannerAdConfigValue().guide2,
                    ad_container,
                    "guide2"
                )
            }

            2 -> {
                guide_icon.setImageResource(R.drawable.ic_guide2)
                guide_title.setText(R.string.guide2_title)
                guide_detail.setText(R.string.guide2_detail)

                if (!getGuideConfig().thirdSkip.textColor.isNullOrBlank()) {
                    guide_skip.setTextColor(Color.parseColor(getGuideConfig().thirdSkip.textColor))
                }
                guide_skip.visibility =
                    if (getGuideConfig().thirdSkip.show) View.VISIBLE else View.GONE

                tv_left.apply {
                    isEnabled = true
                    isClickable = true
                    setOnClickListener(GuidePageClickListener(this@GuidePagerAdapter2, position, 3))
                }
                tv_right.apply {
                    setText(R.string.next)
                    setOnClickListener(GuidePageClickListener(this@GuidePagerAdapter2, position, 4))
                }
                // 第三页加载引导页广告3
                loadGuideAd(
                    container.context,
                    nativeAdLoader3,
                    bannerAdHelper3,
                    getNativeAdConfigValue().guide3,
                    getBannerAdConfigValue().guide3,
                    ad_container,
                    "guide3"
                )
            }

            3 -> {
                guide_icon.setImageResource(R.drawable.ic_guide3)
                guide_title.setText(R.string.guide3_title)
                guide_detail.setText(R.string.guide3_detail)

                if (!getGuideConfig().fourthSkip.textColor.isNullOrBlank()) {
                    guide_skip.setTextColor(Color.parseColor(getGuideConfig().fourthSkip.textColor))
                }
                guide_skip.visibility =
                    if (getGuideConfig().fourthSkip.show) View.VISIBLE else View.GONE

                tv_left.apply {
                    isEnabled = true
                    isClickable = true
                    setOnClickListener(GuidePageClickListener(this@GuidePagerAdapter2, position, 5))
                }
                tv_right.apply {
                    setText(R.string.go)
                    // The last page shows the go label and sends its right button to
                    // GuideAdClickListener with 1, while the skip button on every page passes 0.
                    setOnClickListener(GuideAdClickListener(this@GuidePagerAdapter2, 1))
                }
                // 第四页加载引导页广告4
                loadGuideAd(
                    container.context,
                    nativeAdLoader4,
                    bannerAdHelper4,
                    getNativeAdConfigValue().guide4,
                    getBannerAdConfigValue().guide4,
                    ad_container,
                    "guide4"
                )
            }
        }

        // The view is added only after binding and the ad request, so the page enters the pager
        // fully set up; the returned view is the key that isViewFromObject compares.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object is the View that instantiateItem returned, so the cast holds for pages made
        // by this adapter.
        container.removeView(`object` as View)
    }
}
