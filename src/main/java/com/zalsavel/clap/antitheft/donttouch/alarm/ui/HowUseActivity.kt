/*
 * Sets up a ViewPager of how-to pages with a tab strip titled by the five mode names, then moves
 * to the page for the requested mode. The adapter reports settings-icon taps back to this
 * activity, which it holds as its HowUsePageListener.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.HowusePagerAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NativeAdLoader
import prefs.PreferenceUtils

/** How to use each mode, one page per mode; opens on the page "intent_param_mode" names. */
class HowUseActivity : BaseActivty(), HowUsePageListener {
    lateinit var viewPager: ViewPager

    override fun getLayoutId(): Int = R.layout.activity_howuse

    override fun parseIntent(savedInstanceState: Bundle?) {
        pageName = "HowUseActivity"
        titleBar?.setTitleRes(R.string.how_to_use, pageName)
        viewPager = findViewById(R.id.vp_howuse)
    }

    override fun initView() {
        hideAds = true
        adMobBannerUtils = BannerAdHelper()
        val adapter = HowusePagerAdapter(adMobBannerUtils, NativeAdLoader())
        adapter.listener = this
        viewPager.adapter = adapter
        val tabs = findViewById<TabLayout>(R.id.tab_howuse)
        tabs.setupWithViewPager(viewPager)
        val titles = intArrayOf(R.string.clap, R.string.dont_touch, R.string.pocket_mode, R.string.passcode, R.string.charger_alarm)
        // Titles are set by index after setupWithViewPager has created one tab per adapter page.
        // An index with no tab is skipped.
        titles.forEachIndexed { index, title -> tabs.getTabAt(index)?.setText(title) }
    }

    override fun initData() {
        // coerceIn keeps the index on a page: -3 opens page 0 and 7 opens page 4.
        viewPager.currentItem = intent.getIntExtra("intent_param_mode", 0).coerceIn(0, 4)
    }

    /** The settings icon leads to where sound, flash and vibration are chosen. */
    override fun onClickSettings() {
        // The sound code defaults to "bird" when none has been stored.
        startActivity(
            Intent(this, SoundChooseActivity::class.java)
                .putExtra("select_code", PreferenceUtils.get("bird", "sound_select"))
        )
    }
}
