/*
 * Routes a title bar button click to the bar's listener, using the action code the bar gave when
 * wiring the button, and records some clicks with AdReportHelper under the bar's page tag.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.widget

import android.view.View
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper

class TitleBarClickListener (private val titleBar: TitleBarView, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            ACTION_BUTTON_LEFT -> {
                titleBar.titleBarListener?.onLeftClick()
                AdReportHelper.reportClickByResId(titleBar.mContext , titleBar.leftButton.id, titleBar.pageTag)
            }

            // Code 1 only notifies the listener; code 2, set by showRightButton, also reports the
            // right button's click.
            ACTION_BUTTON_RIGHT -> {
                titleBar.titleBarListener?.onRightClick()
            }

            else -> {
                titleBar.titleBarListener?.onRightClick()
                AdReportHelper.reportClickByResId(titleBar.mContext , titleBar.rightButton.id, titleBar.pageTag)
            }
        }
    }

    companion object {
        private const val ACTION_BUTTON_LEFT = 0
        private const val ACTION_BUTTON_RIGHT = 1
    }
}
