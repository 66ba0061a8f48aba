package com.zalsavel.clap.antitheft.donttouch.alarm.util

import android.content.Context
import android.view.View

/** A click on the weather house ad: type 0 the card, 1 its button. */
class AdWeatherClickListener(val context: Context, val type: Int, val placementId: String) : View.OnClickListener {
    override fun onClick(v: View) {
        AdReportHelper.reportWeatherAdEvent(if (type == 0) "WeatherAd_click_$placementId" else "WeatherAd_btn_click_$placementId")
    }
}
