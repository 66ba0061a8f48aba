/*
 * Offers to open this app's system settings page. Tapping ll_permission_dialog_bg starts the
 * application details settings screen for this package through the held activity, using its
 * REQUEST_RECORD_AUDIO request code, and then dismisses. The close icon only dismisses.
 * adContainer exposes the ad_permission_dialog_container view, and onStart sizes and centres the
 * window.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.widget

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseUiDialog
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.ActivityHolder
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper

@StabilityInferred(parameters = 0)
class PermissionDialog : BaseUiDialog(), View.OnClickListener {
    private lateinit var closeImage: ImageView
    private lateinit var backgroundLayout: LinearLayout
    /**
     * When this is null, tapping the background skips opening settings but still dismisses the
     * dialog.
     */
    var activityHolder: ActivityHolder? = null
    var adContainer: FrameLayout? = null

    override fun getLayoutId() = R.layout.layout_permission_dialog
    override fun initData() {}
    override fun initView(view: View?) {
        // A null view or a missing id throws on these two lookups, while the adContainer lookup
        // below may yield null.
        closeImage = view?.findViewById<ImageView>(R.id.iv_permission_dialog_close)!!
        backgroundLayout = view.findViewById<LinearLayout>(R.id.ll_permission_dialog_bg)!!
        adContainer = view.findViewById(R.id.ad_permission_dialog_container)
        closeImage.setOnClickListener(this)
        backgroundLayout.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        view?.let { AdReportHelper.reportClickByResId(it.context, it.id, "PermissionDialog") }
        val id = view?.id;
        when (id) {
            R.id.ll_permission_dialog_bg -> {
                activityHolder?.run {
                    // The request code comes from the activity, so the result reaches that
                    // activity's onActivityResult under this code.
                    val requestCode = activity.REQUEST_RECORD_AUDIO
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A package URI built from the package name tells the settings screen
                        // which app to show.
                        data = Uri.fromParts("package", activity.packageName, null)
                    }
                    activity.startActivityForResult(intent, requestCode)
                }
                // Dismissal happens whether or not the settings screen was started.
                dismiss()
            }

            R.id.iv_permission_dialog_close -> {
                dismiss()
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
        // The width is 85 percent of the screen width, truncated, so a 720 pixel screen gives 612.
        val maxWidth = (metrics.widthPixels * 0.85).toInt()
        window.setLayout(maxWidth, LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.DialogAnimation)
    }
}
