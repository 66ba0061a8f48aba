/*
 * After a rewarded ad on the sound screen closes or fails to load, the activity navigates by its
 * stored pendingAction and that action is reset to 0. Only a close also loads the next rewarded ad
 * with the soundChoose config.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdEventListener
import com.google.android.gms.ads.AdError

class SoundAdListener(private val activity: SoundChooseActivity) : AdEventListener {

    override fun onAdOpened() = Unit

    override fun onAdClosed() {
        activity.navigate(activity.pendingAction)
        activity.pendingAction = 0
        activity.adMobRewardedUtils.load(
            activity,
            AdConfigProvider.getRewardAdConfigValue().soundChoose
        )
    }

    override fun onAdFailedToLoad(adError: AdError) {
        activity.navigate(activity.pendingAction)
        activity.pendingAction = 0
    }
}
