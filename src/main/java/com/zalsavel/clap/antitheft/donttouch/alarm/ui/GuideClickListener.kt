/*
 * Handles the guide pager's buttons: which 0 steps back one page, and any other value steps
 * forward. On the last page, the forward button ends the guide instead. Ending sets resultCode 202
 * first, then either shows the guide interstitial or calls finishWithResult at once.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.view.View
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager

class GuideClickListener(
    private val activity: GuideActivtiy,
    private val which: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(which){
            0->{
                //GuideActivtiy
                // On the first page the back click does nothing.
                if (activity.currentPosition > 0) {
                    // Smooth-scrolls to the previous page.
                    activity.viewPager.setCurrentItem(activity.currentPosition-1, true)
                }
            }
            else->{
                //GuideActivtiy
                activity.updateNavButton(activity.currentPosition)
                // The last index is dots.size - 1. With 3 dots, positions 0 and 1 advance and
                // position 2 ends the guide.
                if (activity.currentPosition < activity.dots.size - 1) {
                    activity.viewPager.setCurrentItem(activity.currentPosition + 1, true)

                } else {
                    // Set before the branch, so both the ad path and the direct finish see 202.
                    activity.resultCode=202
                    // 检查是否需要展示插屏广告（只在 guide 页面）
                    val shouldShowTag=AppConfigHelper.shouldShowInterstitial(
                        AdConfigProvider.getInterstitialAdConfigValue().guide,AdConfigProvider.getInterstitialStrategyValue().guide , activity.pageTag
                    )
                    if (shouldShowTag) {
                        // finishWithResult is not called on this path.
                        InterstitialAdManager.showInterstitial(activity, activity.pageName)
                    } else {
                        // 插屏广告未准备好或未启用，直接完成
                        activity.finishWithResult()
                    }
                }
            }
        }
    }

}
