/*
 * Saves true under "sign_has_finish" only when isSub is true, then always posts DispatchRunnable
 * with 15 onto the activity's llHasSubscription view.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import prefs.PreferenceUtils
import app.cyrelio.core.DispatchRunnable

class SubscriptionSignHandler(
    val subscriptionActivity: SubscriptionActivity
) {

    fun updateSubscriptionState(isSub: Boolean) {
        if (isSub) {
            PreferenceUtils.put(true, "sign_has_finish")
        }
        subscriptionActivity.llHasSubscription.post(DispatchRunnable(subscriptionActivity, 15))
    }
}
