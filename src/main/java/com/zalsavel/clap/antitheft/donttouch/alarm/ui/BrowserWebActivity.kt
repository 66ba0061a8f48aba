/*
 * Sets the title bar from the intent's title and loads the intent's URL in a WebView. The plain
 * WebViewClient keeps link navigation inside this view rather than handing it to a browser.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty

/** Shows a web page: the terms or the privacy policy ("extrs_title", "extrs_url"). */
class BrowserWebActivity : BaseActivty() {
    private lateinit var webView: WebView

    override fun getLayoutId(): Int = R.layout.activity_browser

    override fun parseIntent(savedInstanceState: Bundle?) {
        pageName = "BrowserWebActivity"
        titleBar?.setTitle(intent.getStringExtra("extrs_title") ?: "", pageName)
        webView = findViewById(R.id.webview)
    }

    override fun initView() {
        hideAds = true
        webView.webViewClient = WebViewClient()
    }

    override fun initData() {
        // Without a URL extra nothing is loaded and the page stays blank.
        intent.getStringExtra("extrs_url")?.let { webView.loadUrl(it) }
    }
}
