package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.view.View
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager

/**
 * `which` 0 is the back click. Any other value is the next/finish click.
 */
class GuideClickListener(
    private val activity: GuideActivtiy,
    private val which: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(which){
            0->{
                //GuideActivtiy
                val t=activity
                // On the first page the back click does nothing.
                if (t.currentPosition > 0) {
                    t.viewPager.setCurrentItem(t.currentPosition-1, true)
                }
            }
            else->{
                //GuideActivtiy
                val t=activity
                t.updateNavButton(t.currentPosition)
                // The last page index is dots.size - 1. For example, with 3 dots pages 0 and 1
                // advance and page 2 ends the guide.
                if (t.currentPosition < t.dots.size - 1) {
                    t.viewPager.setCurrentItem(t.currentPosition + 1, true)

                } else {
                    // Set before branching, so it is in place whichever path ends the guide.
                    t.resultCode=202
                    // 检查是否需要展示插屏广告（只在 guide 页面）
                    val shouldShowTag=AppConfigHelper.shouldShowInterstitial(
                        AdConfigProvider.getInterstitialAdConfigValue().guide,AdConfigProvider.getInterstitialStrategyValue().guide , t.pageTag
                    )
                    if (shouldShowTag) {
                        val bl=InterstitialAdManager.interstitialAd!=null
                        InterstitialAdManager.showInterstitial(t, t.pageName)
                    } else {
                        // 插屏广告未准备好或未启用，直接完成
                        t.finishWithResult()
                    }
                }
            }
        }
    }

}
