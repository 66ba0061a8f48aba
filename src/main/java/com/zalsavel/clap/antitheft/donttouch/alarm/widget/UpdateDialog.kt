/*
 * Shows a dialog that cannot be cancelled, with a confirm button and an optional close button,
 * sized to 85% of screen width and centred. Clicks on close, confirm or the background are first
 * reported through AdReportHelper under the tag "UpdateDialog". Close dismisses the dialog.
 * Confirm casts actionTarget to UpdateDialogCallback and opens that callback's package page on the
 * Play Store in a new task. showClose comes from the secondary constructor, and initView reads it
 * once.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.widget

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseUiDialog
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.UpdateDialogCallback
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper

class UpdateDialog() : BaseUiDialog(), View.OnClickListener {

    private lateinit var closeView: TextView
    private lateinit var confirmView: TextView
    private lateinit var backgroundLayout: LinearLayout
    /**
     * Must also implement UpdateDialogCallback, or the cast in onClick throws ClassCastException
     * when confirm is tapped; if it is left null, confirm does nothing.
     */
    var actionTarget: WidgetMarkerExtra? = null
    private var showClose: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.layout_update_dialog
    }

    override fun initView(view: View?) {
        // Back presses and outside touches do not dismiss the dialog. Within this class only the
        // close button does, and it is hidden unless the dialog was built with closable true.
        isCancelable = false
        closeView = view?.findViewById<TextView>(R.id.tv_close)!!
        confirmView = view.findViewById<TextView>(R.id.tv_confirm)!!
        backgroundLayout = view.findViewById<LinearLayout>(R.id.ll_dialog_bg)!!

        closeView.visibility = if (showClose) View.VISIBLE else View.GONE

        closeView.setOnClickListener(this)
        confirmView.setOnClickListener(this)
        backgroundLayout.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        v?.let {
            AdReportHelper.reportClickByResId(v.context, v.id, "UpdateDialog")
        }

        val id = v?.id
        if (id == R.id.tv_close) {
            dismiss()
        } else if (id == R.id.tv_confirm) {
            val update = actionTarget
            if (update != null) {
                val callback = update as UpdateDialogCallback
                val type = callback.type
                val context = callback.context
                val packageName = callback.packageName

                // Both branches build the same intent, so every type opens the store page; a null
                // or empty package name opens nothing.
                when (type) {
                    0 -> {
                        if (!TextUtils.isEmpty(packageName)) {

                            val goToMarket = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                            )
                            // NEW_TASK lets the callback's context start the activity even when it
                            // is not an Activity.
                            goToMarket.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(goToMarket)
                        }
                    }
                    else -> {
                        if (!TextUtils.isEmpty(packageName)) {
                            val goToMarket = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                            )
                            goToMarket.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(goToMarket)
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val metrics = window.context.resources.displayMetrics
            // Example: a 1080-pixel-wide display gives a 918-pixel dialog, while its height wraps
            // the content.
            val width = (metrics.widthPixels * 0.85).toInt()
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT) //设置弹窗的大小
            window.setGravity(Gravity.CENTER) //设置弹窗居中显示
            window.setWindowAnimations(R.style.DialogAnimation) //设置弹窗动画
        }
    }

    /**
     * A null argument leaves showClose false, so the close button stays hidden.
     */
    constructor(closable: Boolean?) : this() {
        closable?.let {
            showClose = closable
        }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
}
