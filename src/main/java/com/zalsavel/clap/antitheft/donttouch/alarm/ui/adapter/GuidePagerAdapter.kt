/*
 * Supplies a four-page onboarding ViewPager in which every page is inflated from the same layout
 * and then filled by position with its own icon, title, detail text and skip-button style. Each
 * page's skip color and visibility come from a separate entry in getGuideConfig(), firstSkip
 * through fourthSkip. Pages are plain Views: instantiateItem inflates without attaching, adds the
 * view itself and returns it as the page key. isViewFromObject compares by identity, and
 * destroyItem removes the same view.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.ui.click.GuidePageListener
import app.ui.click.GuideSkipClickListener
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.util.getGuideConfig

class GuidePagerAdapter : PagerAdapter() {

    /**
     * The list length alone sets getCount, so positions run from 0 to 3 and the when below covers
     * each one; adding a page needs both a new entry and a new branch.
     */
    val layoutIds = listOf(
        R.layout.layout_guide,
        R.layout.layout_guide,
        R.layout.layout_guide,
        R.layout.layout_guide
    )

    /**
     * Starts null and is neither set nor read inside this class.
     */
    var pageListener: GuidePageListener? = null

    override fun getCount(): Int = layoutIds.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        // attachToRoot is false because addView is called at the end; with true, inflate would
        // return the container instead of the page view.
        val view = inflater.inflate(layoutIds[position], container, false)

        val guide_icon = view.findViewById<ImageView>(R.id.iv_guide)
        val guide_title = view.findViewById<TextView>(R.id.tv_guide)
        val guide_detail = view.findViewById<TextView>(R.id.tv_guide_detail)
        val guide_skip = view.findViewById<TextView>(R.id.tv_guide_skip)

        // The listener receives the adapter itself, the same on every page.
        guide_skip.setOnClickListener(GuideSkipClickListener(this))

        when (position) {
            0 -> {
                guide_icon.setImageResource(R.drawable.ic_guide0)
                guide_title.setText(R.string.guide0_title)
                guide_detail.setText(R.string.guide0_detail)

                // If the configured color is blank, the layout's default color stays.
                // Otherwise Color.parseColor needs text like "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on anything else.
                if (!getGuideConfig().firstSkip.textColor.isNullOrBlank()) {
                    guide_skip.setTextColor(Color.parseColor(getGuideConfig().firstSkip.textColor))
                }
                // Visibility is set on every bind, and a hidden skip uses GONE, so it also gives
                // up its layout space.
                guide_skip.visibility = if (getGuideConfig().firstSkip.show) View.VISIBLE else View.GONE
            }
            1 -> {
                guide_icon.setImageResource(R.drawable.ic_guide1)
                guide_title.setText(R.string.guide1_title)
                guide_detail.setText(R.string.guide1_detail)

                if (!getGuideConfig().secondSkip.textColor.isNullOrBlank()) {
                    guide_skip.setTextColor(Color.parseColor(getGuideConfig().secondSkip.textColor))
                }
                guide_skip.visibility = if (getGuideConfig().secondSkip.show) View.VISIBLE else View.GONE
            }
            2 -> {
                guide_icon.setImageResource(R.drawable.ic_guide2)
                guide_title.setText(R.string.guide2_title)
                guide_detail.setText(R.string.guide2_detail)

                if (!getGuideConfig().thirdSkip.textColor.isNullOrBlank()) {
                    guide_skip.setTextColor(Color.parseColor(getGuideConfig().thirdSkip.textColor))
                }
                guide_skip.visibility = if (getGuideConfig().thirdSkip.show) View.VISIBLE else View.GONE
            }
            3 -> {
                guide_icon.setImageResource(R.drawable.ic_guide3)
                guide_title.setText(R.string.guide3_title)
                guide_detail.setText(R.string.guide3_detail)

                if (!getGuideConfig().fourthSkip.textColor.isNullOrBlank()) {
                    guide_skip.setTextColor(Color.parseColor(getGuideConfig().fourthSkip.textColor))
                }
                guide_skip.visibility = if (getGuideConfig().fourthSkip.show) View.VISIBLE else View.GONE
            }
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object is the View that instantiateItem returned, so the cast holds for pages made
        // by this adapter.
        container.removeView(`object` as View)
    }
}
