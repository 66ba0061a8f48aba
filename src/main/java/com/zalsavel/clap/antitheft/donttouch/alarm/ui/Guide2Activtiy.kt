/*
 * Shows a swipeable guide and, during setup, starts loading an interstitial ad under the tag
 * "guide". The activity registers itself as the interstitial listener, so its callbacks decide
 * when the screen closes. A dismissed ad, a failed show or the back key all lead to
 * finishWithResult. A failed load leaves the guide open.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager

import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.GuidePagerAdapter2
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.CallbackListener
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager

class Guide2Activtiy : BaseActivty(), CallbackListener {
    lateinit var viewPager: ViewPager

    /**
     * This is the value sent back under "guide_result_key". It stays 202 unless something assigns
     * it before finishing.
     */
    var resultCode = 202
    val pageTag = "guide"
    companion object {
        const val PAGE_NONE = 0
    }
    /**
     * Nothing happens here, so the user stays on the guide after a load failure.
     */
    override fun onAdLoadFailed() {
    }

    override fun onAdShowFailed() {
        // A failed show ends the guide instead of leaving it open to be resumed later.
        finishWithResult()
    }

    override fun onAdDismissed(showTag: String) {
        // A dismissed interstitial closes the guide rather than leaving the user on it.
        finishWithResult()
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_guide2
    }

    override fun initView() {
        hideAds = true
        // The listener is registered before loading so that ad callbacks such as onAdDismissed
        // reach this activity.
        InterstitialAdManager.listener = this@Guide2Activtiy
        InterstitialAdManager.loadInterstitial(this@Guide2Activtiy, AdConfigProvider.getInterstitialAdConfigValue().guide, AdConfigProvider.getInterstitialStrategyValue().guide, pageTag)
    }
    override fun initData() {
    }

    override fun parseIntent(bundle: Bundle?) {
        hideTitleBar()
        pageName = "Guide2Activtiy"
        viewPager = findViewById(R.id.vp_guide)
        val adapter = GuidePagerAdapter2(viewPager)
        adapter.adListener = GuideCallback(this)
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (position == PAGE_NONE) {

                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // ViewPager keeps up to four pages on each side of the current page alive instead of
        // recreating them on swipe.
        viewPager.offscreenPageLimit = 4
    }
    /**
     * Every exit path in this class sends RESULT_OK with the extra set to resultCode, so the
     * caller can read the code from its activity-result callback.
     */
    fun finishWithResult() {
        val returnIntent = Intent()
        returnIntent.putExtra("guide_result_key", resultCode)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
    /**
     * super is not called, so back never finishes with the default RESULT_CANCELED; it returns the
     * same result as the ad callbacks.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
