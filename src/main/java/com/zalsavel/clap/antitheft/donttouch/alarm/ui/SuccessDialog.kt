/*
 * A transparent-background activity used as a confirmation dialog; its only action, the got-it
 * button, reports the click and closes it.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper

class SuccessDialog : BaseActivty(), View.OnClickListener {
    private lateinit var tvGotIt: TextView
    override fun getLayoutId(): Int = R.layout.dialog_success

    override fun initView() {
    }

    override fun initData() {
        tvGotIt.setOnClickListener(this)
    }

    override fun parseIntent(extras: Bundle?) {
        hideTitleBar()
        // rootLayout is nullable, and the safe call skips the transparency when it is absent.
        rootLayout?.setBackgroundColor(Color.TRANSPARENT)
        tvGotIt = findViewById(R.id.tv_got_it)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // pageName is not set in this class, so the report carries whatever value the base
            // class holds.
            AdReportHelper.reportClickByResId(this, v.id, pageName)
        }
        when (v?.id) {
            R.id.tv_got_it -> finish()
        }
    }
}
