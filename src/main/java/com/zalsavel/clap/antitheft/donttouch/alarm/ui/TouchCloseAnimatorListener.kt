package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.animation.Animator

class TouchCloseAnimatorListener(
    private val activity: TouchCloseActivity
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    /**
     * Animator.cancel() also calls onAnimationEnd, so a cancelled animation navigates to main too.
     */
    override fun onAnimationEnd(animation: Animator) {
        activity.navigateToMain()
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
