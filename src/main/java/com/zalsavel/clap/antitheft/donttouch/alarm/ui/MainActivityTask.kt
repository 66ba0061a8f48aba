/*
 * Runs one deferred job for NewMainActivity, picked by mode. Modes 0, 3 and 4 start the clap,
 * keyword and charging services. Mode 5 starts the mode service, and modes 1 and 2 try the open
 * ad. Mode 6 and any other value load an ad into the exit or permission dialog. Modes 1 and 2
 * share the activity's openAdLoading flag and its adMobOpenUtils. Whichever first finds an ad
 * ready sets openAdLoading, and after that neither mode does anything.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.service.ChargingMonitorService
import com.zalsavel.clap.antitheft.donttouch.alarm.service.ClapDetectionService
import com.zalsavel.clap.antitheft.donttouch.alarm.service.KeywordListeningService
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager

class MainActivityTask(
    private val activity: NewMainActivity,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 ->{
                //启动拍手检测服务
                // The isRunning check keeps a running service from being started again. The same
                // applies to modes 3 and 4.
                if (!ClapDetectionService.isRunning) {
                    // Uses the intent the activity holds for this service.
                    activity.startServiceCompat(activity.intentClapDetectionService)
                }
            }
            1 -> {
                //检查并展示开屏广告
                // openAdLoading keeps modes 1 and 2 from showing an ad twice. Nothing runs once
                // the activity is finishing.
                if (!activity.isFinishing && !activity.openAdLoading) {
                    // With an open ad ready, it is shown and openAdLoading is set, so any later
                    // run of mode 1 or 2 does nothing.
                    if (activity.adMobOpenUtils.appOpenAd != null) {
                        activity.openAdLoading = true
                        activity.adMobOpenUtils.show(activity, activity.pageName)
                    } else {
                        // 广告不可用时，展示插屏广告（如果可用）
                        activity.openAdShowing = true
                        activity.adMobOpenUtils.showOnLoad = false
                        activity.adMobOpenUtils.appOpenAd = null
                        // 如果 open 获取失败，使用 home 的插屏广告
                        if (activity.showInterstitialOnAdFail) {
                            // 检查 home 插屏广告是否可用
                            val shouldShow =AppConfigHelper.isInterstitialReady(
                                AdConfigProvider.getInterstitialAdConfigValue().home, AdConfigProvider.getInterstitialStrategyValue().home, "home"
                            )
                            // openAdLoading is set only when the home interstitial is shown.
                            // Otherwise it stays false, and a later mode 1 or 2 run can still show
                            // an open ad that has arrived.
                            if (shouldShow) {
                                activity.openAdLoading = true
                                InterstitialAdManager.showInterstitial(activity, "NewMainActivity_Open")
                            }
                        }
                        // The open-ad view is hidden whether or not an interstitial was shown.
                        activity.hideOpenAdView()
                    }
                }
            }
            // Unlike mode 1, this mode does nothing when no ad is ready, so it can run again until
            // one arrives.
            2 -> {
                // 检查并展示开屏广告
                if (!activity.isFinishing && !activity.openAdLoading) {
                    if (activity.adMobOpenUtils.appOpenAd != null) {
                        activity.openAdLoading = true
                        activity.adMobOpenUtils.show(activity, activity.pageName)
                        // Removes any pending post of maxTimeRunnable from the activity's handler
                        // once the ad is shown, so it does not run afterwards.
                        activity.handler.removeCallbacks(activity.maxTimeRunnable)
                    }
                }
            }
            3 -> {
                //启动关键词监听服务
                if (!KeywordListeningService.isRunning) {
                    activity.startServiceCompat(activity.intentKeywordService)
                }
            }
            4 -> {
                //启动充电拔电服务
                if (!ChargingMonitorService.isRunning) {
                    activity.startServiceCompat(activity.intentChargingService)
                }
            }
            5 -> {
                //启动模式服务
                activity.startModeService()
            }
            6 -> {
                //加载退出对话框广告
                // A null dialog or container means no ad is loaded.
                val frameLayout = activity.exitDialog?.adContainer
                if (frameLayout != null) {
                    // The native path gets the exit native config, the exit banner config and the
                    // banner utils. When native ads are off, a banner loads straight into the same
                    // container.
                    if (AdConfigProvider.isNativeAdEnabled()) {

                        val nativeAdUtils = activity.adMobNativeUtils
                        val nativeAdValue = AdConfigProvider.getNativeAdConfigValue()
                        nativeAdUtils.loadNativeAd(
                            activity,
                            frameLayout,
                            nativeAdValue.exit,
                            AdConfigProvider.getBannerAdConfigValue().exit,
                            activity.adMobBannerUtils,
                            "NewMainActivity_Exit"
                        )
                    } else {
                        activity.adMobBannerUtils.loadBanner(activity, frameLayout, AdConfigProvider.getBannerAdConfigValue().exit, "NewMainActivity_Exit")
                    }
                }
            }
            else -> {
                //加载权限对话框广告
                // Same flow as mode 6, but with the permission dialog container and homePermission
                // configs.
                val frameLayout = activity.permissionDialog?.adContainer
                if (frameLayout != null) {
                    if (AdConfigProvider.isNativeAdEnabled()) {
                        val nativeAdUtils = activity.adMobNativeUtils
                        val nativeAdValue = AdConfigProvider.getNativeAdConfigValue()
                        nativeAdUtils.loadNativeAd(
                            activity,
                            frameLayout,
                            nativeAdValue.homePermission,
                            AdConfigProvider.getBannerAdConfigValue().homePermission,
                            activity.adMobBannerUtils,
                            "NewMainActivity_Exit"
                        )
                    } else {
                        // Banner-only path, using the homePermission banner config.
                        activity.adMobBannerUtils.loadBanner(activity, frameLayout, AdConfigProvider.getBannerAdConfigValue().homePermission, "NewMainActivity_Exit")
                    }
                }
            }
        }
    }

}
