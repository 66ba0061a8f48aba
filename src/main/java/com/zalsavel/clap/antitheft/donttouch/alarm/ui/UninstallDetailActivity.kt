/*
 * Shows the uninstall-reason survey: a single-choice list of three reasons, a confirm button and a
 * cancel button, plus an ad slot. parseIntent binds the views, fills the list and reports the page
 * start. initView then loads either a native ad or a banner into the ad container, and initData
 * attaches the click handlers. On confirm, the chosen reason is reported and the system
 * app-details screen for this package is opened.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.model.UninstallItem
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.UninstallAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NativeAdLoader
import com.zalsavel.clap.antitheft.donttouch.alarm.util.bannerAdConfigValue
import com.zalsavel.clap.antitheft.donttouch.alarm.util.isNativeAdEnabled
import com.zalsavel.clap.antitheft.donttouch.alarm.util.nativeAdConfigValue

class UninstallDetailActivity : BaseActivty(), View.OnClickListener {

    lateinit var rv_uninstall: RecyclerView
    lateinit var tv_uninstall_detail: TextView
    lateinit var tv_uninstall_detail_cancel: TextView
    /**
     * Holds the list selection that onClick reads; stays null until parseIntent creates it.
     */
    var adapter: UninstallAdapter? = null
    lateinit var ad_uninstall_detail_container: FrameLayout   // 广告容器
    lateinit var adMobNativeUtils: NativeAdLoader

    override fun getLayoutId(): Int {
        return R.layout.activity_uninstall_detail
    }

    /**
     * Reads ad_uninstall_detail_container, so parseIntent must already have bound it, or the
     * lateinit access throws.
     */
    override fun initView() {
        adMobBannerUtils = BannerAdHelper()
        adMobNativeUtils = NativeAdLoader()
        // The native request carries the banner config as its fallback, so both branches target
        // the same uninstallDetail placement.
        if (isNativeAdEnabled()) {
        // Load native ad
        adMobNativeUtils.loadNativeAd(
            this, ad_uninstall_detail_container, config = nativeAdConfigValue.uninstallDetail,
            fallbackConfig = bannerAdConfigValue.uninstallDetail,
            adMobBannerUtils, pageName
        )
        } else {
            adMobBannerUtils.loadBanner(
                this,
                ad_uninstall_detail_container,
                bannerAdConfigValue.uninstallDetail,
                pageName
            )
        }
    }

    override fun initData() {
        tv_uninstall_detail.setOnClickListener(this)
        tv_uninstall_detail_cancel.setOnClickListener(this)
    }

    override fun parseIntent(savedInstanceState: Bundle?) {
        pageName = "UninstallDetailActivity"
        titleBar?.setTitle("", "UninstallDetailActivity")

        rv_uninstall = findViewById(R.id.rv_uninstall)
        tv_uninstall_detail = findViewById(R.id.tv_uninstall_detail)
        tv_uninstall_detail_cancel = findViewById(R.id.tv_uninstall_detail_cancel)
        ad_uninstall_detail_container = findViewById(R.id.ad_uninstall_detail_container)

        AdReportHelper.reportTablepopPageStart(this, pageName)
        // The ids 1 to 3 here are not what onClick uses; onClick maps the adapter position, 0 to
        // 2.
        val newList = arrayListOf(
            UninstallItem(1, R.string.feature_does_not_work),
            UninstallItem(2, R.string.too_many_ads),
            UninstallItem(3, R.string.i_do_not_need_it)
        )

        val layoutManager = LinearLayoutManager(this@UninstallDetailActivity)
        adapter = UninstallAdapter(newList)
        rv_uninstall.layoutManager = layoutManager
        rv_uninstall.adapter = adapter
    }

    /**
     * Every click first reports the view's resource entry name, such as "tv_uninstall_detail", and
     * only then handles the action.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            val name = resources.getResourceEntryName(view.id)
            AdReportHelper.reportTablepopClick(this, pageName, name)
        }
        when (view?.id) {
            R.id.tv_uninstall_detail_cancel -> {
                finish()
            }

            R.id.tv_uninstall_detail -> {
                // This is null if the adapter was never created, which is not -1, so that case
                // falls through to the else label below.
                val selectedIndex = adapter?.selectedPosition

                // -1 stands for "nothing selected": the user gets a toast and stays on this
                // screen.
                if (selectedIndex == -1) {
                    ToastUtils.showShort(R.string.please_select_the_reason)
                    return
                }
                // Maps the position to a fixed English label for reporting, for example position 1
                // gives "Too many ads."; any other position besides 0 and 1 gives the else label.
                val option = when (selectedIndex) {
                    0 -> {
                        "Feature does not work."

                    }

                    1 -> {
                        "Too many ads."

                    }

                    else -> {
                        "Difficult to use"

                    }
                }
                AdReportHelper.reportTablepopClick(this, pageName, option)
                // The "package:" URI aims the system details screen at this app, where the user
                // can uninstall it.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:$packageName")
                }
                startActivity(intent)
                // Finishing here means Back from the settings screen does not return to this
                // survey.
                finish()
            }
        }
    }

}
