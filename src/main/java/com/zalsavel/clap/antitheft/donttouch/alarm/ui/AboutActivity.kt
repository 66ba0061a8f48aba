/*
 * Shows the app name with the installed versionName. A tap on the update row opens an UpdateDialog
 * whose action goes to an UpdateDialogCallback built from this activity and the package name.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.os.Bundle
import android.widget.TextView
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.UpdateDialog

/** The app's version, and a way to its store page for an update. */
class AboutActivity : BaseActivty() {
    override fun getLayoutId(): Int = R.layout.activity_about

    override fun parseIntent(savedInstanceState: Bundle?) {
        pageName = "AboutActivity"
        titleBar?.setTitleRes(R.string.about, pageName)
    }

    override fun initView() {
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.tv_about_version).text = getString(R.string.app_name) + " " + version
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_about_update).setOnClickListener {
            // Each tap builds a new dialog and a new callback.
            val dialog = UpdateDialog(true)
            dialog.actionTarget = UpdateDialogCallback(0, this, packageName)
            dialog.showDialog(supportFragmentManager)
        }
    }
}
