/*
 * Lets the user pick a rating from zero to five stars by touch. The constructor inflates five star
 * views into both the layout and starViews, then installs a touch listener. A press maps its x
 * position to a star count and assigns rating, whose setter repaints the stars through updateStars
 * and then notifies the single listener. onMeasure resizes every star to a square share of the
 * measured width.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.zalsavel.clap.antitheft.donttouch.alarm.R

@StabilityInferred(parameters = 0)
class CustomRatingBar(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val starCount = 5  // 星标数量
    private var starSize = 0  // 单个星标的尺寸
    private val starViews = mutableListOf<ImageView>()  // 存储每个星标的ImageView
    /**
     * Only one listener is held. It fires on every assignment to rating, whether programmatic or
     * by touch, even when the value is unchanged.
     */
    private var ratingChangeListener: ((Int) -> Unit)? = null  // 评分变化监听器

    // 当前选种的星数
    var rating: Int = 0
        set(value) {
            // The field is stored before the stars are redrawn and the listener runs, so a
            // listener that reads rating sees the new value.
            field = value
            updateStars(value)
            ratingChangeListener?.invoke(value) // 调用评分变化监听器
        }

    init {
        orientation = HORIZONTAL  // 设置为水平方向布局

        // 初始化星标，并将其添加到布局中
        for (i in 0 until starCount) {
            val starView = LayoutInflater.from(context)
                .inflate(R.layout.item_star, this, false) as ImageView
            addView(starView)
            starViews.add(starView)
        }

        // 设置触摸监听器来处理用户点击星标的事件
        setOnTouchListener(RatingTouchListener())
    }

    @SuppressLint("ClickableViewAccessibility")
    private inner class RatingTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 根据触摸位置确定更新星标评分
                    val touchX = event.x.toInt()
                    val retract = 50 // 内部间隔
                    val cellWidth = (width + retract - paddingLeft - paddingRight) / starCount
                    // Ceiling division of touchX by the cell width. Example: width 500, no
                    // padding: cellWidth = 550/5 = 110; x=0 gives 0, x=110 gives 1, x=111 gives
                    // 2, x=499 gives 5.
                    val position = touchX / cellWidth + (if (touchX % cellWidth == 0) 0 else 1)
                    // Positions past five are ignored, but the press is still consumed; with a 110
                    // pixel cell, x=551 gives 6 and leaves the rating unchanged.
                    if (position < 0 || position > starCount) return true
                    rating = position
                    return true
                }
            }
            // Only ACTION_DOWN changes the rating; moves and releases return false, so dragging
            // across the bar does not update it.
            return false
        }
    }

    // 在测量完成后调整每个星标的大小
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val retract = 50 // 内部间隔
        // 计算每个星标的宽度
        starSize = (measuredWidth - paddingLeft - paddingRight - retract) / starCount
        // 遍历并更新每个星标的大小
        for (starView in starViews) {
            starView.layoutParams.width = starSize
            starView.layoutParams.height = starSize
            starView.requestLayout()
        }
    }

    // 更新星标的显示状态，根据ratingCount显示已选择的星标和未选择的星标
    private fun updateStars(ratingCount: Int) {
        // Every star is redrawn on each call, so values above five select all and values of zero
        // or below select none.
        for (i in 0 until starCount) {
            if (i < ratingCount) {
                starViews[i].setImageResource(R.drawable.ic_rating_select)  // 已选择星标
            } else {
                starViews[i].setImageResource(R.drawable.ic_rating_dis_select)  // 未选择星标
            }
        }
    }

    // 设置评分变化监听器
    fun setOnRatingBarChangeListener(listener: (Int) -> Unit) {
        this.ratingChangeListener = listener
    }
}
