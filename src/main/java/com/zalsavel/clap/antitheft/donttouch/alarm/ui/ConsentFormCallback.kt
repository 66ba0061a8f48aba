/*
 * Reacts to the consent form closing on the splash screen by reporting analytics events and
 * starting the splash ad load on SplashActivity. It uses the activity's adRequested flag with
 * getAndSet(true), so this class calls loadSplashAd at most once.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.os.Bundle
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentFormCallback(val activity: SplashActivity, val bundle: Bundle?) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(error: FormError?) {
        if (error != null) {
            // 报告事件：同意表单加载错误
            AdReportHelper.reportClickEvent(activity, activity.pageName, "cmp_load_error")
            // 同意结果获取错误，直接加载广告
            if (!activity.adRequested.getAndSet(true)) {
                activity.loadSplashAd(bundle)
            }
        }

        // This check runs even after an error, so both events may be reported. With no error and
        // ads not allowed, nothing loads here.
        if (activity.consentInformation.canRequestAds()) {
            // 报告事件：已同意，可以请求广告
            AdReportHelper.reportClickEvent(activity, activity.pageName, "cmp_request_agree")

            // 同意结果已获取，直接加载广告
            if (!activity.adRequested.getAndSet(true)) {
                activity.loadSplashAd(bundle)
            }
        }
    }

}
