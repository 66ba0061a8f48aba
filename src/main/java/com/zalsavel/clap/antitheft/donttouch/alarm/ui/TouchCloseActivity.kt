/*
 * Plays a cycling set of Lottie animations with matching captions above an ad. Tapping the
 * animation or the close icon, or pressing back, returns the user to the main screen. While the
 * screen is open it keeps is_open_close_activity true in preferences. Leaving through
 * navigateToMain stops the clap service, clears that flag and clap_isopen, cancels notification
 * 1101 and posts a ServiceEvent. Ad helpers are created in initView, and their ad objects are
 * released in onDestroy.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import com.airbnb.lottie.LottieAnimationView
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

class TouchCloseActivity : BaseActivty(), View.OnClickListener {

    private lateinit var tvTouchClose: TextView
    private lateinit var ivTouchClose: ImageView
    private lateinit var lottieTouchClose: LottieAnimationView
    private lateinit var adTouchCloseContainer: FrameLayout
    private lateinit var adMobBannerHelper: BannerAdHelper
    private lateinit var adMobNativeHelper: NativeAdLoader
    /**
     * Asset names passed to setAnimation, kept in the same order as the captions chosen by index
     * in updateAnimation.
     */
    private val animationFiles: Array<String> = arrayOf(
        "touch_ha.json",
        "touch_peek.json",
        "touch_lost.json"
    )
    /**
     * Index of the next animation to play; it is incremented after each play and reset to zero
     * before it is used past the end.
     */
    private var animationIndex = 0

    override fun getLayoutId(): Int = R.layout.activity_touch_close

    override fun initView() {
        hideAds = true
        PreferenceUtils.put(true, "is_open_close_activity")
        adMobBannerHelper = BannerAdHelper()
        adMobNativeHelper = NativeAdLoader()
        // When native ads are enabled, the native loader also gets the banner config and helper;
        // otherwise only a banner is loaded into the same container.
        if (AdConfigProvider.isNativeAdEnabled()) {
            adMobNativeHelper.loadNativeAd(
                this,
                adTouchCloseContainer,
                AdConfigProvider.getNativeAdConfigValue().close,
                AdConfigProvider.getBannerAdConfigValue().close,
                adMobBannerHelper,
                pageName,
                ActivityResetCallback(this, 2)
            )
        } else {
            adMobBannerHelper.loadBannerAd(
                this,
                adTouchCloseContainer,
                AdConfigProvider.getBannerAdConfigValue().close,
                pageName,
                ActivityResetCallback(this, 1)
            )
        }
    }

    override fun initData() {
        ivTouchClose.setOnClickListener(this)
        lottieTouchClose.setOnClickListener(this)
    }

    override fun parseIntent(extras: Bundle?) {
        hideTitleBar()
        pageName = "TouchCloseActivity"
        tvTouchClose = findViewById(R.id.tv_touch_close)
        ivTouchClose = findViewById(R.id.iv_touch_close)
        lottieTouchClose = findViewById(R.id.lottie_touch_close)
        adTouchCloseContainer = findViewById(R.id.ad_touch_close_container)
        lottieTouchClose.addAnimatorListener(TouchCloseAnimatorListener(this))
        // Called only after the text view and animation view are bound, so the first animation and
        // caption show at once.
        updateAnimation()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            AdReportHelper.reportClickByResId(this, v.id, pageName)
        }
        when (v?.id) {
            R.id.lottie_touch_close, R.id.iv_touch_close -> navigateToMain()
        }
    }

    fun updateAnimation() {
        // Example: after the third file plays the index is 3, so the next call resets it to 0 and
        // replays touch_ha.json.
        if (animationIndex >= animationFiles.size) {
            animationIndex = 0
        }
        lottieTouchClose.setAnimation(animationFiles[animationIndex])
        lottieTouchClose.playAnimation()
        // The modulo matches the three files, so each caption pairs with the animation at the same
        // index.
        tvTouchClose.text = when (animationIndex % 3) {
            0 -> this.getString(R.string.ha)
            1 -> this.getString(R.string.wanna_peek)
            else -> this.getString(R.string.get_lost)
        }
        animationIndex++
    }

    fun navigateToMain() {
        val intent = Intent(this, NewMainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing main activity in the task and removes the
        // activities above it instead of stacking a new one.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
        ClapServiceHub.stopClap()
        PreferenceUtils.put(false, "is_open_close_activity")
        PreferenceUtils.put(false, "clap_isopen")
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.cancel(1101)
        EventBus.post(ServiceEvent(100))
    }

    override fun onBackPressed() {
        // Back goes through the same teardown as a tap, so the service is stopped and the flags
        // are cleared either way.
        super.onBackPressed()
        navigateToMain()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad objects are nullable, so a load that never produced an ad is skipped.
        adMobBannerHelper.adView?.destroy()
        adMobNativeHelper.nativeAd?.destroy()
    }

    override fun onStop() {
        super.onStop()
    }
}
