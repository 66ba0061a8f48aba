/*
 * Forwards each paid event of a banner ad to AdReportHelper as an impression report, along with
 * its load timing, tag, sequence and ad value.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import ai.cyrelio.ad.AdType
import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import kotlin.jvm.internal.Ref

class PaidEventListener(
    private val context: Context,
    private val adUnitIdRef: Ref.ObjectRef<String>,
    private val loadStartTime: Long,
    private val loadEndTimeRef: Ref.LongRef,
    private val tag: String,
    private val sequence: String,
    private val owner: BannerAdHelper
) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        // The unit id and load end time are read through their Ref holders when the event fires,
        // so values set after construction are reported. The response info comes from the owner's
        // current adView and is null when there is no view.
        AdReportHelper.reportAdImpression(
            context,
            adUnitIdRef.element,
            loadStartTime,
            loadEndTimeRef.element,
            tag,
            sequence,
            AdType.BANNER,
            value,
            owner.adView?.responseInfo,
            null
        )
    }
}
