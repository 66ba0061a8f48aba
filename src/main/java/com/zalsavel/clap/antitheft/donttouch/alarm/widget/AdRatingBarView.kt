/*
 * Draws a horizontal row of five rating icons. The constructor adds five ImageViews at a fixed
 * 10x10 pixel size, each with a 2.5dp right margin and the neutral ratingDrawable. onSizeChanged
 * later resizes every icon to a square as tall as the bar, and setStar switches each icon to the
 * selected or unselected drawable by its index.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import com.zalsavel.clap.antitheft.donttouch.alarm.R

@StabilityInferred(parameters = 0)
class AdRatingBarView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val ratingDrawable: Drawable? = AppCompatResources.getDrawable(context, R.drawable.ic_ad_rating)
    private val unselectedDrawable: Drawable? = AppCompatResources.getDrawable(context, R.drawable.ic_ad_rating_unselected)
    private val selectedDrawable: Drawable? = AppCompatResources.getDrawable(context, R.drawable.ic_ad_rating_selected)

    init {
        repeat(5) {
            val imageView = ImageView(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(10, 10).apply {
                    // The margin is converted with the system display metrics and then truncated,
                    // so at density 1.5 it becomes 3.75 and then 3 pixels.
                    setMargins(0, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, Resources.getSystem().displayMetrics).toInt(), 0)
                }
                setImageDrawable(ratingDrawable)
            }
            addView(imageView)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        for (i in 0 until childCount) {
            // Every child is expected to be an ImageView; any other child would make this cast
            // throw.
            val imageView = getChildAt(i) as ImageView
            // Size each star to the bar's height once layout has settled
            imageView.post {
                imageView.layoutParams.width = h
                imageView.layoutParams.height = h
                imageView.requestLayout()
            }
        }
    }

    /**
     * Icons with an index below star get selectedDrawable and the rest get unselectedDrawable:
     * star 3 marks indices 0 to 2, zero or less marks none, and five or more marks all.
     */
    fun setStar(star: Int) {
        for (i in 0 until childCount) {
            val imageView = getChildAt(i) as ImageView
            imageView.setImageDrawable(if (i < star) selectedDrawable else unselectedDrawable)
        }
    }
}
