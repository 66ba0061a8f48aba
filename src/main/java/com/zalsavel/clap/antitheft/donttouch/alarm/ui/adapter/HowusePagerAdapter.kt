/*
 * Supplies the five pages of a how-to-use ViewPager, each inflated from the same layout and filled
 * with step texts, icons and, on one page, animated images chosen by its position. instantiateItem
 * builds a page and starts an ad load into that page's ad container. It then adds the page to the
 * ViewPager container and returns the view itself as the page key. isViewFromObject and
 * destroyItem both rely on that key being the view. The only outward callback is listener, reached
 * from the settings icon on the first page.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager.widget.PagerAdapter

import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.service.ClapServiceHub
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.HowUsePageListener
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NativeAdLoader

@StabilityInferred(parameters = 0)
class HowusePagerAdapter(
    private val adMobBannerUtils: BannerAdHelper,
    private val adMobNativeUtils: NativeAdLoader,
) : PagerAdapter() {

    /**
     * Five entries that all point to the same layout, so only the count matters to getCount. The
     * pages differ only through the position branches in instantiateItem, so a new page needs both
     * an entry here and a matching when branch.
     */
    private val layoutIds = listOf(
        R.layout.layout_howues,
        R.layout.layout_howues,
        R.layout.layout_howues,
        R.layout.layout_howues,
        R.layout.layout_howues
    )
    /**
     * Read when the click happens rather than when the page is built, so it can be set or replaced
     * after pages exist. While it is null, the click does nothing.
     */
    var listener: HowUsePageListener? = null

    override fun getCount(): Int = layoutIds.size

    /**
     * Holds because instantiateItem returns the inflated root view as the key object, so a page
     * matches its key by identity.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // ViewPager asks only for positions 0 to getCount() - 1, so this index stays inside
        // layoutIds.
        val layoutId = layoutIds[position]
        // Inflated with attachToRoot false so the returned view is the page root rather than the
        // container. That root is added to the container explicitly at the end of this method.
        val rootView =
            LayoutInflater.from(container.context).inflate(layoutId, container, false)

        val title1 = rootView.findViewById<TextView>(R.id.tv_howuse_title1)
        val icon1 = rootView.findViewById<ImageView>(R.id.iv_howuse_icon1)
        val gif1 = rootView.findViewById<ImageView>(R.id.iv_gif1)

        val title2 = rootView.findViewById<TextView>(R.id.tv_howuse_title2)
        val icon2 = rootView.findViewById<ImageView>(R.id.iv_howuse_icon2)
        val gif2 = rootView.findViewById<ImageView>(R.id.iv_gif2)

        val title3 = rootView.findViewById<TextView>(R.id.tv_howuse_title3)
        val icon3 = rootView.findViewById<ImageView>(R.id.iv_howuse_icon3)
        val gif3 = rootView.findViewById<ImageView>(R.id.iv_gif3)

        val title4 = rootView.findViewById<TextView>(R.id.tv_howuse_title4)
        val icon4 = rootView.findViewById<ImageView>(R.id.iv_howuse_icon4)
        // house4 and house5 wrap rows four and five. Each branch below sets their visibility,
        // which decides whether a page shows three, four or five steps.
        val house4 = rootView.findViewById<LinearLayout>(R.id.ll_house4)
        val gif4 = rootView.findViewById<ImageView>(R.id.iv_gif4)

        val title5 = rootView.findViewById<TextView>(R.id.tv_howuse_title5)
        val icon5 = rootView.findViewById<ImageView>(R.id.iv_howuse_icon5)
        val house5 = rootView.findViewById<LinearLayout>(R.id.ll_house5)

        val nativeLayout = rootView.findViewById<FrameLayout>(R.id.ad_howuse_container)
        // Every page instantiation starts its own ad request into ad_howuse_container, including
        // pages rebuilt after destroyItem. The native path also receives the banner helper and
        // banner config. Otherwise a banner is loaded into the same container.
        if (AdConfigProvider.isNativeAdEnabled()) {
            adMobNativeUtils.loadNativeAd(
                container.context,
                nativeLayout,
                AdConfigProvider.getNativeAdConfigValue().use,
                AdConfigProvider.getBannerAdConfigValue().use,
                adMobBannerUtils,
                "HowUseActivity"
            )
        } else {
            BannerAdHelper.loadBanner(
                adMobBannerUtils,
                container.context,
                nativeLayout,
                AdConfigProvider.getBannerAdConfigValue().use,
                "HowUseActivity"
            )
        }

        // Positions 0 and 1 show four rows, positions 2 and 3 show five, and position 4 shows
        // three. Titles and icons of hidden rows are left as inflated. A position outside 0..4
        // would keep the layout defaults everywhere.
        when (position) {
            0 -> {
                title1.setText(R.string.tap_on_the_button_clap)
                title2.setText(R.string.clap_your_hands_or)
                title3.setText(R.string.the_app_will_detect)
                title4.setText(R.string.you_can_setting_flashlight)
                house4.visibility = View.VISIBLE
                house5.visibility = View.GONE

                icon1.setImageResource(R.drawable.ic_howuse_click)
                icon2.setImageResource(R.drawable.ic_howuse_clap)
                icon3.setImageResource(R.drawable.ic_howuse_ring)
                icon4.setImageResource(R.drawable.ic_howuse_setting)
                // Only the first page attaches a click handler to the fourth icon. On the other
                // pages, the settings icon gets no handler here.
                icon4.setOnClickListener {
                    listener?.onClickSettings()
                }
            }

            1 -> {
                title1.setText(R.string.tap_on_the_button_touch)
                title2.setText(R.string.wait_about_10_second)
                title3.setText(R.string.the_app_detects_when_someone)
                title4.setText(R.string.you_can_setting_flashlight)
                house4.visibility = View.VISIBLE
                house5.visibility = View.GONE

                icon1.setImageResource(R.drawable.ic_howuse_click)
                icon2.setImageResource(R.drawable.ic_howuse_ring_alarm)
                icon3.setImageResource(R.drawable.ic_howuse_touch)
                icon4.setImageResource(R.drawable.ic_howuse_setting)
            }

            2 -> {
                title1.setText(R.string.tap_on_the_button_pocket)
                title2.setText(R.string.wait_about_10_second)
                title3.setText(R.string.place_your_phone_in_your)
                title4.setText(R.string.the_app_will_recognize)
                title5.setText(R.string.you_can_setting_flashlight)
                house4.visibility = View.VISIBLE
                house5.visibility = View.VISIBLE

                icon1.setImageResource(R.drawable.ic_howuse_click)
                icon2.setImageResource(R.drawable.ic_howuse_ring_alarm)
                icon3.setImageResource(R.drawable.ic_howuse_pocket)
                icon4.setImageResource(R.drawable.ic_howuse_app_ring)
                icon5.setImageResource(R.drawable.ic_howuse_setting)
            }

            3 -> {
                title1.setText(R.string.make_and_save)
                // Only this page fills gif1 to gif3. On the other pages, the gif views keep
                // whatever the layout sets.
                ClapServiceHub.loadGif(gif1, R.drawable.vociecode_step01)
                title2.setText(R.string.tap_on_the_button_to)
                ClapServiceHub.loadGif(gif2, R.drawable.vociecode_step02)
                title3.setText(R.string.when_you_cant_find)
                ClapServiceHub.loadGif(gif3, R.drawable.vociecode_step03)
                title4.setText(R.string.the_app_will_detect)
                title5.setText(R.string.you_can_setting_flashlight)
                house4.visibility = View.VISIBLE
                house5.visibility = View.VISIBLE

                icon1.setImageResource(R.drawable.ic_howuse_voice)
                icon2.setImageResource(R.drawable.ic_howuse_click)
                icon3.setImageResource(R.drawable.ic_howuse_speed)
                icon4.setImageResource(R.drawable.ic_howuse_ring)
                icon5.setImageResource(R.drawable.ic_howuse_setting)
            }

            4 -> {
                title1.setText(R.string.connect_your_phone_to)
                title2.setText(R.string.your_cell_phone_will_trigger)
                title3.setText(R.string.click_the_icon_on_the_right)
                // Rows four and five are hidden, so title4, title5, icon4 and icon5 are left
                // untouched on this page.
                house4.visibility = View.GONE
                house5.visibility = View.GONE

                icon1.setImageResource(R.drawable.ic_howuse_charger)
                icon2.setImageResource(R.drawable.ic_howuse_app_ring)
                icon3.setImageResource(R.drawable.ic_howuse_setting)
            }
        }
        // Add the view to the ViewPager container
        container.addView(rootView)
        // This view is the key object that ViewPager later passes to isViewFromObject and
        // destroyItem.
        return rootView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because every key produced by instantiateItem is the page view.
        container.removeView(`object` as View)
    }

}
