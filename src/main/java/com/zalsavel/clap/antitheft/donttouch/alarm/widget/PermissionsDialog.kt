/*
 * Shows a dialog with four tappable views, each of which reports its click. Only the background
 * and the close icon dismiss it; the yes button and the ll_dialog_noclose layout trigger nothing
 * else here.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.widget

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseUiDialog
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper

@StabilityInferred(parameters = 0)
class PermissionsDialog : BaseUiDialog(), View.OnClickListener {
    private var confirmView: TextView? = null
    private var closeImage: ImageView? = null
    private var backgroundLayout: LinearLayout? = null
    private var noCloseLayout: LinearLayout? = null

    override fun getLayoutId(): Int=R.layout.layout_permissions_dialog

    override fun initData() {}

    override fun initView(view: View?) {
        // These lookups use safe calls, so a null view or a missing id leaves the field null and
        // its listener unset instead of throwing.
        closeImage = view?.findViewById(R.id.iv_dialog_close)
        confirmView = view?.findViewById(R.id.tv_dialog_yes)
        backgroundLayout = view?.findViewById(R.id.ll_dialog_bg)
        noCloseLayout = view?.findViewById(R.id.ll_dialog_noclose)

        closeImage?.setOnClickListener(this)
        confirmView?.setOnClickListener(this)
        backgroundLayout?.setOnClickListener(this)
        noCloseLayout?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        view?.let { AdReportHelper.reportClickByResId(it.context, it.id, "PermissionsDialog") }
        when (view?.id) {
            // tv_dialog_yes and ll_dialog_noclose have no branch here, so clicking them only
            // reports the click.
            R.id.ll_dialog_bg, R.id.iv_dialog_close -> {
                dismiss()
            }
        }
    }

    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        // Returning false leaves key events unhandled here.
        return false
    }

}
