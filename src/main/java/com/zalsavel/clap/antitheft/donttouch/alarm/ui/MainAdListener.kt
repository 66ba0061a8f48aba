/*
 * On show, sets canShow false when adShownInBackground is set; otherwise it loads a new open ad
 * with the splash config's back value unless openAdShowing is set. On dismiss, it hides the
 * open-ad view.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.LifecycleListener

class MainAdListener(private val activity: NewMainActivity) : LifecycleListener {

    override fun onShow() {
        if (activity.adShownInBackground) {
            activity.adMobOpenUtils.canShow = false
        } else if (!activity.openAdShowing) {
            activity.adMobOpenUtils.load(activity, AdConfigProvider.splashValue.back, activity.pageName, false)
        }
    }

    override fun onDismiss() {
        activity.hideOpenAdView()
    }
}
