/*
 * Offers a rewarded ad in exchange for a sound. The dialog cannot be cancelled, and Later
 * dismisses it. Confirm casts the listener to RewardCallback and copies the chosen sound code and
 * a pending-action value onto the host activity. It then shows the host's rewarded ad and
 * dismisses the host's rewardDialog reference. Mode 0 expects NewMainActivity; any other mode
 * expects SoundChooseActivity.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.widget

import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseUiDialog
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.NewMainActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.RewardCallback
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SoundChooseActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.VoiceItem

class RewardDialog : BaseUiDialog(), View.OnClickListener {
    lateinit var tvLater: TextView
    lateinit var tvConfirm: TextView
    lateinit var llDialogBg: LinearLayout
    /**
     * Must be a RewardCallback when Confirm is clicked, or the cast throws. When it is null,
     * Confirm does nothing and the dialog stays open.
     */
    var listener: WidgetTag? = null

    override fun getLayoutId(): Int = R.layout.layout_reward_dialog

    override fun initView(mView: View?) {
        // Back press and outside touches cannot dismiss this dialog.
        isCancelable = false
        tvLater = mView?.findViewById<TextView>(R.id.tv_later)!!
        tvConfirm = mView.findViewById<TextView>(R.id.tv_confirm)!!
        llDialogBg = mView.findViewById<LinearLayout>(R.id.ll_dialog_bg)!!

        tvLater.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        llDialogBg.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        return false
    }

    override fun onStart() {
        super.onStart()
        // Without a window the method returns early and keeps the default size and animation.
        val mWindow: Window = dialog?.getWindow() ?: return
        val metrics = mWindow.context.resources.displayMetrics
        // 85% of the screen width, for example 720 px gives 612 px.
        val width: Int = (metrics.widthPixels * 0.85).toInt()
        val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.setLayout(width, height)
        mWindow.setGravity(Gravity.CENTER)

        mWindow.setWindowAnimations(R.style.DialogAnimation)
    }

    override fun onClick(view: View?) {
        view?.let {
            AdReportHelper.reportClickByResId(it.getContext(), it.id, "RewardDialog")
        }
        when (view?.id) {
            R.id.tv_later -> dismiss()
            // This branch never calls this dialog's dismiss(); it closes only through the host's
            // rewardDialog field.
            R.id.tv_confirm -> {
                listener?.let {
                    val callback = it as RewardCallback
                    val voiceItem: VoiceItem = callback.voiceItem
                    when (callback.mode) {
                        0 -> {
                            val activity = callback.activity as NewMainActivity
                            activity.let { a ->
                                a.selectedCode = voiceItem.code
                                // Selection state is written to the activity before show() is
                                // called.
                                a.pendingAction = 1
                                a.adMobRewardedUtils.show(a, "NewMainActivity_Sound")
                                a.rewardDialog?.dismiss()
                            }
                        }
                        else -> {
                            val activity = callback.activity as SoundChooseActivity
                            activity.let { a ->
                                a.soundSelect = voiceItem.code
                                a.pendingAction = 6
                                // Only this branch reports a tag before showing the ad.
                                a.adMobRewardedUtils.reportTag("SoundChooseActivity_Select")
                                a.adMobRewardedUtils.show(a, "SoundChooseActivity_Select")
                                a.rewardDialog?.dismiss()
                                // Unlike the sound code, pendingVoiceItem is assigned only after
                                // show() and the dismiss have been called.
                                a.pendingVoiceItem = voiceItem
                            }
                        }
                    }
                }
            }
        }
    }

}
