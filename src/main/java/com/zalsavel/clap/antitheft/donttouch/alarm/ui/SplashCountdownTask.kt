/*
 * Drives the splash screen's timer: a non-zero mode ticks a visible countdown, and mode 0 handles
 * the ad-load timeout. The ticking branch updates the label, decrements timeoutSeconds and calls
 * startCountdown for the next tick. The timeout branch stops the loader and then either shows a
 * ready interstitial or moves on to the next screen.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager
import com.zalsavel.clap.antitheft.donttouch.alarm.util.getInterstitialAdConfigValue
import com.zalsavel.clap.antitheft.donttouch.alarm.util.getInterstitialStrategyValue

class SplashCountdownTask(val activity: SplashActivity, val mode: Int) : Runnable {
    override fun run() {
        when {
            mode != 0 -> {
                if (!activity.isFinishing) {
                    // The label is written before the decrement, so with timeoutSeconds at 5 the
                    // text ends in "(5S)" and the field then becomes 4.
                    activity.countdownView.text =
                        activity.getString(R.string.this_action_may) + "(" + activity.timeoutSeconds + "S)"
                    activity.timeoutSeconds--
                    activity.startCountdown()
                }
            }
            else -> {
                // Skipped once the activity is closing or an ad has loaded, so a late timeout does
                // nothing.
                if (!activity.isFinishing && !activity.adLoaded) {
                    activity.timedOut = true
                    // 标记广告加载已停止
                    activity.adLoader?.loading = false

                    // When no interstitial is ready, control reaches openFirstLaunchOrGuide below.
                    if (activity.showInterstitialOnFailure) {
                        if (!AppConfigHelper.isInterstitialReady(
                                getInterstitialAdConfigValue().splash,
                                getInterstitialStrategyValue().splash, activity.adPlacementKey)){
                            if (!activity.timedOut) {
                                return
                            }
                        } else {
                            // Setting adLoaded makes the guard above false on any later timeout
                            // run.
                            activity.adLoaded = true
                            InterstitialAdManager.showInterstitial(
                                activity,
                                activity.pageName
                            )
                            activity.adLoader?.loading = false
                            return
                        }
                    }
                    // 未展示插屏广告，直接跳转到下一界面
                    activity.openFirstLaunchOrGuide()
                }
            }
        }
    }
}
