/*
 * Receives the outcome of a consent information update on the splash screen and decides how the
 * splash ad load starts. On success it either calls ConsentFormCallback directly or passes that
 * callback to the form flow through zzbl and zzbm. On failure it reports an event and loads the
 * ad.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.os.Bundle
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzbl
import com.google.android.gms.internal.consent_sdk.zzbm
import com.google.android.gms.internal.consent_sdk.zzbn
import com.google.android.gms.internal.consent_sdk.zzcr
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

class SplashConsentHandler(val activity: SplashActivity, val bundle: Bundle?) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateSuccess() {
        val consentFormCallback = ConsentFormCallback(activity, bundle)
        if (zza.zza(activity).zzb().canRequestAds()) {
            // Passing null takes the callback's no-error path, so only the agree event is reported
            // and adRequested is claimed before loading.
            consentFormCallback.onConsentFormDismissed(null)
        } else {
            // 交由同意表单流程处理，结果回调到 consentFormCallback
            val consentFormManager: zzbn = zza.zza(activity).zzc()
            zzcr.zza()
            consentFormManager.zzb(zzbl(activity, consentFormCallback), zzbm(consentFormCallback))
        }
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        // 报告事件：同意信息请求错误
        AdReportHelper.reportClickEvent(activity, activity.pageName, "cmp_request_error")
        // 获取失败，直接加载广告
        activity.loadSplashAd(bundle)
    }
}
