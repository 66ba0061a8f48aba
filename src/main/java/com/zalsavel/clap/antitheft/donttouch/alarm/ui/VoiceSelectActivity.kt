/*
 * Lets the user pick the speech voice language from every SupportedLanguage value, marking the one
 * currently stored. initView and initData use the lateinit views that parseIntent binds, so
 * parseIntent has to run before them. The chosen code lives in selectedLanguageCode until select
 * is pressed. Select then stores it under "voice_language_code", posts a LanguageEvent, finishes
 * this page and opens SuccessDialog. Cancel just finishes without storing anything.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.model.LanguageEvent
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.VoiceLanguageAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.EventBus
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SupportedLanguage
import prefs.PreferenceUtils
import java.util.Timer

class VoiceSelectActivity : BaseActivty(), View.OnClickListener {
    lateinit var cancelTextView: TextView
    lateinit var selectTextView: TextView
    lateinit var languageTextView: TextView
    lateinit var languageEditText: EditText
    lateinit var selectRecyclerView: RecyclerView
    lateinit var languageAdapter: VoiceLanguageAdapter
    var selectedLanguageCode: String? = null
    var languageList: ArrayList<SupportedLanguage>? = null
    var timer: Timer? = null
    val handler: Handler = Handler()

    override fun getLayoutId(): Int {
        return R.layout.activity_voice_select
    }

    override fun initView() {
        // 获取当前语音语言
        selectedLanguageCode = AppConfigHelper.getVoiceLanguage().code
        languageList = SupportedLanguage.values().toCollection(ArrayList())
        // 根据 selectedLanguageCode 获取 index
        var index: Int? = null
        var langFolder: Int? = null
        // The stored code has to match a SupportedLanguage; if none matches, selectedLang and
        // langFolder stay null and the langFolder!! below throws.
        val selectedLang = languageList?.find { it.code == selectedLanguageCode }
        if (selectedLang != null && languageList != null) {
            index = languageList!!.indexOf(selectedLang)
        }
        langFolder = selectedLang?.folderName
        languageTextView.text = getString(langFolder!!)

        var linearLayoutManager = LinearLayoutManager(this)
        languageAdapter =
            VoiceLanguageAdapter(languageList!!, LanguageSelectListener(this))
        selectRecyclerView.layoutManager = linearLayoutManager
        selectRecyclerView.adapter = languageAdapter
        // The range check keeps selectedPosition inside the list; e.g. the third language gives
        // index 2, and notifyDataSetChanged redraws the rows so that mark shows.
        if (index != null && languageList != null && index >= 0 && index < languageList!!.size) {
            languageAdapter.selectedPosition = index
            languageAdapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        cancelTextView.setOnClickListener(this)
        selectTextView.setOnClickListener(this)

        // 添加TextChangedListener到EditText
        languageEditText.addTextChangedListener(InputWatcher(this, 0))
    }

    override fun parseIntent(savedInstanceState: Bundle?) {
        hideTitleBar()
        pageName = "VoiceSelectActivity"
        cancelTextView = findViewById<TextView>(R.id.tv_select_cancel)
        selectTextView = findViewById<TextView>(R.id.tv_select_select)
        languageTextView = findViewById<TextView>(R.id.tv_select_language)
        languageEditText = findViewById<EditText>(R.id.ed_select_language)
        selectRecyclerView = findViewById<RecyclerView>(R.id.rv_select)
    }

    override fun onClick(v: View?) {
        // Every click is reported with its view id and pageName before it is handled, even ids not
        // matched below.
        v?.let { AdReportHelper.reportClickByResId(this@VoiceSelectActivity, it.id, pageName) }
        when (v?.id) {
            R.id.tv_select_cancel -> finish()
            R.id.tv_select_select -> {
                // The code is stored before the LanguageEvent goes out, so a subscriber that reads
                // the stored language on the event sees the new value.
                PreferenceUtils.put(selectedLanguageCode, "voice_language_code")
                // 发送事件，通知 VoiceTextActivity 更新语言显示
                EventBus.post(LanguageEvent())
                // finish() does not end this method, so SuccessDialog is still started after it.
                finish()
                val intent = Intent(this, SuccessDialog::class.java)
                startActivity(intent)
            }

        }

    }

    override fun onDestroy() {
        // 取消定时器
        timer?.cancel()
        super.onDestroy()
    }

}
