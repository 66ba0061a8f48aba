/*
 * Sets a whole-star rating from where a finger presses or drags across a rating bar. Any other
 * action code hands the event to TouchDispatcher, with the target cast to TouchTarget.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.widget

import android.view.MotionEvent
import android.view.View
import touch.TouchDispatcher
import touch.TouchTarget

class RatingTouchListener(
    private val mTarget: Any,
    private val mAction: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (mAction) {
            ACTION_TOUCH_RATINGBAR -> {
                val ratingBar = mTarget as CustomRatingBar
                when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        // Example: x of 130 on a 250-pixel-wide bar of 5 stars gives 2.6. That
                        // truncates to 2, and adding one gives 3 stars. Coercion keeps touches
                        // past either edge within 1 to starCount.
                        var touchRating = event.x / ratingBar.width * ratingBar.starCount
                        val progress = touchRating.toInt() + 1
                        touchRating = progress.coerceIn(1, ratingBar.starCount)
                            .toFloat()
                        ratingBar.rating = touchRating
                        return true
                    }
                }
            }
            else -> return TouchDispatcher.handleTouch(mTarget as TouchTarget, v, event)
        }
        return false
    }

    companion object {
        private const val ACTION_TOUCH_RATINGBAR = 0
    }
}
