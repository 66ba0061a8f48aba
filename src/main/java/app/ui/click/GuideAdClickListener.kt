/*
 * Click handler that ends the guide. It reaches the hosting activity through the adapter's
 * listener and records a result code on it: 203 for type 0 and 202 for any other type. It then
 * either shows an interstitial or finishes with that result.
 */
package app.ui.click

import android.view.View
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.GuideCallback
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.GuidePagerAdapter2
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager

class GuideAdClickListener(
    @JvmField val adapter: GuidePagerAdapter2,
    @JvmField val type: Int

) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both branches set a result code and finish directly when no interstitial is allowed.
        when (type) {
            0 -> {
                // Nothing happens while the listener is null. A listener that is not a
                // GuideCallback makes the cast throw ClassCastException.
                adapter.adListener?.let { listener ->

                    val activity = (listener as GuideCallback).activity
                    // The code is set before the ad decision, so it is already on the activity
                    // whichever path follows.
                    activity.resultCode = 203

                    // The decision uses the guide entries of both the interstitial config and the
                    // interstitial strategy, plus the activity's page tag.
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

            else -> {
                adapter.adListener?.let { listener ->


                    val activity = (listener as GuideCallback).activity
                    // This mirrors the type 0 branch; only the result code differs.
                    activity.resultCode = 202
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
    }


}
