package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import app.cyrelio.core.DispatchRunnable
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper

/**
 * Ten seconds to put the phone down or in a pocket before the don't-touch or pocket mode starts
 * watching; ends with RESULT_OK, or RESULT_CANCELED when left early.
 */
class CountDownActivity : BaseActivty() {
    lateinit var tv_countdown: TextView
    var remainingSeconds = 10
    private val handler = Handler(Looper.getMainLooper())
    private val tick = DispatchRunnable(this, 14)

    override fun getLayoutId(): Int = R.layout.activity_countdown

    override fun parseIntent(savedInstanceState: Bundle?) {
        hideTitleBar()
        pageName = "CountDownActivity"
        tv_countdown = findViewById(R.id.tv_countdown)
    }

    override fun initView() {
        hideAds = true
        tv_countdown.text = remainingSeconds.toString()
        adMobBannerUtils = BannerAdHelper()
        adMobBannerUtils.loadBanner(
            this, findViewById<FrameLayout>(R.id.ad_countdown_container),
            AdConfigProvider.getBannerAdConfigValue().countDownTime, pageName
        )
    }

    override fun initData() {
        setResult(RESULT_CANCELED)
        tickCountdown()
    }

    /** Schedules the next second, or ends the countdown at zero. */
    fun tickCountdown() {
        if (remainingSeconds > 0) {
            handler.postDelayed(tick, 1000L)
        } else {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        handler.removeCallbacks(tick)
        super.onDestroy()
    }
}
