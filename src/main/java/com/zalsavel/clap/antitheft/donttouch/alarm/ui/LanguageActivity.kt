/*
 * Lists every SupportedLanguage entry under a banner ad, with the saved language preselected. The
 * title bar's right button reads the adapter's selection, stores its code under language_code,
 * posts LanguageEvent and finishes with RESULT_OK.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.model.LanguageEvent
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.LanguageAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.EventBus
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SupportedLanguage
import prefs.PreferenceUtils

/** The app's language: pick a row, confirm with the title bar's right button. */
class LanguageActivity : BaseActivty() {
    /**
     * The adapter gets this same list, so an adapter position indexes it directly.
     */
    private val languages = ArrayList(SupportedLanguage.entries)
    private lateinit var adapter: LanguageAdapter

    override fun getLayoutId(): Int = R.layout.activity_language

    override fun parseIntent(savedInstanceState: Bundle?) {
        pageName = "LanguageActivity"
        titleBar?.setTitleRes(R.string.language, pageName)
        titleBar?.showRightButton()
    }

    override fun initView() {
        hideAds = true
        adapter = LanguageAdapter(languages)
        // indexOf gives -1 when the saved language is not among the entries. onRightClick returns
        // early on a negative position, so nothing is stored until selectedPosition holds a valid
        // row.
        adapter.selectedPosition = languages.indexOf(AppConfigHelper.getSavedLanguage())
        val list = findViewById<RecyclerView>(R.id.rv_language)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        adMobBannerUtils = BannerAdHelper()
        adMobBannerUtils.loadBanner(
            this, findViewById<FrameLayout>(R.id.ad_language_container),
            AdConfigProvider.getBannerAdConfigValue().language, pageName
        )
    }

    override fun initData() {}

    /** Stores the chosen language; every screen created from now on applies it (BaseActivty). */
    override fun onRightClick() {
        val position = adapter.selectedPosition
        if (position < 0) return
        val code = languages[position].code
        PreferenceUtils.put(code, "language_code")
        // The code is stored before the event is posted, so a subscriber that reads language_code
        // gets the new value.
        EventBus.post(LanguageEvent())
        setResult(RESULT_OK)
        finish()
    }
}
