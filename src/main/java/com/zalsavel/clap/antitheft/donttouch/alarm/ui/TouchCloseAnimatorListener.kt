package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.animation.Animator

class TouchCloseAnimatorListener(
    private val activity: TouchCloseActivity
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    /**
     * Each animation that ends starts the next, so they cycle until a tap or back closes the screen.
     */
    override fun onAnimationEnd(animation: Animator) {
        activity.updateAnimation()
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
