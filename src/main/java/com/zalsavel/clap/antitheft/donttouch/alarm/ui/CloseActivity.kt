/*
 * Runs the ringing screen for every mode except don't touch, which is handed to TouchCloseActivity
 * at once. initView marks the screen open in preferences, may keep the screen lit, picks the text
 * for the mode and loads a native or banner ad. A tap on the close area and the back key both go
 * through dismissAndReturn, which clears is_open_close_activity and clap_isopen, removes
 * notification 1101, posts ServiceEvent(100) and brings the main screen forward.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.model.ServiceEvent
import com.zalsavel.clap.antitheft.donttouch.alarm.service.ClapServiceHub
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.EventBus
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NativeAdLoader
import prefs.PreferenceUtils

/**
 * The screen shown while the alarm rings; tapping it stops the alarm. The don't-touch mode has its
 * own screen, TouchCloseActivity.
 */
class CloseActivity : BaseActivty(), View.OnClickListener {
    private lateinit var tvCloseDetail: TextView
    private lateinit var llClose: LinearLayout
    private lateinit var adCloseContainer: FrameLayout
    private lateinit var adMobNativeUtils: NativeAdLoader

    override fun getLayoutId(): Int = R.layout.activity_close

    override fun parseIntent(savedInstanceState: Bundle?) {
        hideTitleBar()
        pageName = "CloseActivity"
        tvCloseDetail = findViewById(R.id.tv_close_detail)
        llClose = findViewById(R.id.ll_close)
        adCloseContainer = findViewById(R.id.ad_close_container)
    }

    override fun initView() {
        hideAds = true
        // The default 0 is the clap mode, so a missing value shows the clap text.
        val mode = (PreferenceUtils.get(0, "clap_model") as Number).toInt()
        if (mode == 1) {
            startActivity(Intent(this, TouchCloseActivity::class.java).putExtra("intent_param_mode", mode))
            finish()
            // The return keeps the rest of initView from running on a screen that is already
            // finishing.
            return
        }
        // This flag stays true until dismissAndReturn clears it.
        PreferenceUtils.put(true, "is_open_close_activity")
        // "Light up the screen": the ringing screen stays on at full brightness.
        if (PreferenceUtils.get(false, "isopen_lightup")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            window.attributes = window.attributes.apply { screenBrightness = 1f }
        }
        // Mode 4, and any value outside 0..3 other than the forwarded 1, shows the charger text.
        tvCloseDetail.setText(
            when (mode) {
                0 -> R.string.clap_to_find_phone
                2 -> R.string.pocket_mode_feature
                3 -> R.string.passcode_feature
                else -> R.string.charger_alarm_feature
            }
        )
        adMobBannerUtils = BannerAdHelper()
        adMobNativeUtils = NativeAdLoader()
        // Both branches use the close ad configs and an ActivityResetCallback for this screen. The
        // native loader also receives the banner helper.
        if (AdConfigProvider.isNativeAdEnabled()) {
            adMobNativeUtils.loadNativeAd(
                this, adCloseContainer, AdConfigProvider.getNativeAdConfigValue().close,
                AdConfigProvider.getBannerAdConfigValue().close, adMobBannerUtils, pageName, ActivityResetCallback(this, 0)
            )
        } else {
            adMobBannerUtils.loadBannerAd(
                this, adCloseContainer, AdConfigProvider.getBannerAdConfigValue().close, pageName, ActivityResetCallback(this, 0)
            )
        }
    }

    override fun initData() {
        llClose.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.let { AdReportHelper.reportClickByResId(this, it.id, pageName) }
        dismissAndReturn()
    }

    /** Stops the ringing, disarms, and returns to the main screen. */
    fun dismissAndReturn() {
        ClapServiceHub.stopClap()
        PreferenceUtils.put(false, "is_open_close_activity")
        PreferenceUtils.put(false, "clap_isopen")
        // 1101 is also the id that each monitoring service passes to startForeground.
        NotificationManagerCompat.from(this).cancel(1101)
        // NewMainActivity answers ServiceEvent by disarming when clap_isopen is false, and that
        // value was written just above.
        EventBus.post(ServiceEvent(100))
        // CLEAR_TOP with SINGLE_TOP reuses a running main screen, which receives the intent in
        // onNewIntent, instead of stacking a new one.
        startActivity(
            Intent(this, NewMainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        dismissAndReturn()
    }
}
