/*
 * Handles a tap on the guide's skip button. It reaches the hosting activity through the adapter's
 * page listener and records result 203 on it. Then it either shows an interstitial or finishes the
 * activity with that result at once.
 */
package app.ui.click

import android.view.View
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.PagerPageListener
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.GuidePagerAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager

/** The skip button of GuideActivtiy's pages: ends the guide with 203, after an interstitial if one is due. */
class GuideSkipClickListener(@JvmField val adapter: GuidePagerAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        // Nothing happens while the adapter has no page listener. The listener must be a
        // PagerPageListener; any other type throws ClassCastException.
        adapter.pageListener?.let { listener ->
            val activity = (listener as PagerPageListener).activity
            activity.resultCode = 203
            if (AppConfigHelper.shouldShowInterstitial(
                    AdConfigProvider.getInterstitialAdConfigValue().guide,
                    AdConfigProvider.getInterstitialStrategyValue().guide,
                    activity.pageTag
                )
            ) {
                InterstitialAdManager.showInterstitial(activity, activity.pageName)
            } else {
                activity.finishWithResult()
            }
        }
    }
}
