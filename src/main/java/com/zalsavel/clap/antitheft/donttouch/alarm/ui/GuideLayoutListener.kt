/*
 * Waits until the guide's ad container is laid out and visible, then passes its measured height to
 * adjustViewPagerHeight and unregisters itself.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.view.View
import android.view.ViewTreeObserver

class GuideLayoutListener(
    private val activity: GuideActivtiy
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // 获取 ad_guide_container 的实际高度
        if (activity.ad_guide_container.visibility == View.VISIBLE) {
            val adHeight=activity.ad_guide_container.height
            println("广告单元 ad_guide_container 高度: $adHeight")
            // 重新调整 ViewPager 高度
            activity.viewPager.post {
                activity.adjustViewPagerHeight(adHeight)
            }
            activity.ad_guide_container.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
