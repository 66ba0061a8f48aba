/*
 * Presents two choices: tv_close dismisses the dialog, and tv_confirm finishes the activity held
 * by activityHolder. initView also exposes the ad_exit_container view through adContainer, and
 * onStart sizes and centres the window.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.widget

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseUiDialog
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.ActivityHolder
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper

@StabilityInferred(parameters = 0)
class ExitDialog : BaseUiDialog(), View.OnClickListener {
    private lateinit var confirmView: TextView
    private lateinit var closeView: TextView
    private lateinit var backgroundLayout: LinearLayout
    /**
     * If no holder is set, tapping confirm only reports the click and the dialog stays open.
     */
    var activityHolder: ActivityHolder? = null
    var adContainer: FrameLayout? = null

    override fun getLayoutId(): Int = R.layout.layout_exit_dialog

    override fun initData() {}

    override fun initView(view: View?) {
        // The dialog is not cancelable, so back presses and outside taps do not close it; only
        // tv_close dismisses it.
        isCancelable = false
        closeView = view?.findViewById<TextView>(R.id.tv_close)!!
        confirmView = view.findViewById<TextView>(R.id.tv_confirm)!!
        backgroundLayout = view.findViewById<LinearLayout>(R.id.ll_dialog_bg)!!
        // There is no !! here, so adContainer is null when the layout lacks that id, and any
        // earlier value is replaced.
        adContainer = view.findViewById(R.id.ad_exit_container)

        closeView.setOnClickListener(this)
        confirmView.setOnClickListener(this)
        // The background has no branch in onClick, so tapping it only reports the click.
        backgroundLayout.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        view?.let { AdReportHelper.reportClickByResId(it.context, it.id, "ExitDialog") }
        when (view?.id) {
            R.id.tv_close -> {
                dismiss()
            }

            R.id.tv_confirm -> {
                // The activity is finished without dismissing the dialog first.
                activityHolder?.activity?.finish()
            }

        }
    }

    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        return false
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window: Window = dialog.window ?: return
        val context: Context = window.context
        val metrics = context.resources.displayMetrics
        // The width is 85 percent of the screen width, truncated to whole pixels.
        val maxWidth = (metrics.widthPixels * 0.85).toInt()
        window.setLayout(maxWidth, LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.DialogAnimation)
    }
}
