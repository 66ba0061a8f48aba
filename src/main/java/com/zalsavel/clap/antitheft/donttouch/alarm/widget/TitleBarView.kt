/*
 * Inflates a title bar layout with left and right image buttons, a title, and a label beside the
 * right button. It lets a page set its title, page tag and buttons. Each button setter attaches a
 * TitleBarClickListener holding this view and an action code. Clicks therefore reach whatever
 * listener was given to setTitleBarListener, and they are reported under pageTag as it stands at
 * click time.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalsavel.clap.antitheft.donttouch.alarm.R

class TitleBarView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    internal lateinit var mContext: Context
    internal var leftButton: ImageView
    internal var rightButton: ImageView
    private var titleView: TextView
    /** The word beside the right button, shown with it. */
    private var rightLabel: TextView
    internal var pageTag : String? = null

    internal var titleBarListener: WidgetUpdateListener? = null

    init {
        context?.let { mContext = it }
        // Fall back to the constructor context when the view has none
        val mContentView = LayoutInflater.from(this.context ?: mContext).inflate(R.layout.titlebar_layout, this)
        leftButton = mContentView.findViewById(R.id.p_title_bar_left_btn)
        rightButton = mContentView.findViewById(R.id.p_title_bar_right_btn)
        titleView = mContentView.findViewById(R.id.p_title_bar_title)
        rightLabel = mContentView.findViewById(R.id.tv_title_bar_right)
    }

    fun setTitleRes(title: Int , tag : String?) {
        titleView.setText(title)
        pageTag = tag
    }

    fun setTitle(title : String , tag : String?) {
        titleView.text = title
        pageTag = tag
    }

    fun showRightButton() {
        rightButton.visibility = VISIBLE
        rightLabel.visibility = VISIBLE
        rightButton.setOnClickListener(TitleBarClickListener(this, 2))
    }

    fun setTitleBarListener(listener: WidgetUpdateListener) {
        this.titleBarListener = listener
    }

    /**
     * A resource id of 0 hides the left button but keeps its space, since it uses INVISIBLE rather
     * than GONE; the click listener is attached in either case.
     */
    fun setLeftBtnDrawable(drawable: Int) {
        if (drawable != 0) {
            val dw = ContextCompat.getDrawable(mContext, drawable)
            dw?.let {
                leftButton.setImageDrawable(dw)
            }
            leftButton.visibility = VISIBLE
        } else {
            leftButton.visibility = INVISIBLE
        }
        leftButton.setOnClickListener(TitleBarClickListener(this, 0))
    }

    /**
     * Unlike the left side, the right button and its label are shown even for id 0. The listener
     * here uses code 1, which notifies without reporting, and it replaces any listener set by
     * showRightButton.
     */
    fun setRightBtnDrawable(drawable: Int) {
        if (drawable != 0) {
            val dw = ContextCompat.getDrawable(mContext, drawable)
            dw?.let {
                rightButton.setImageDrawable(dw)
            }
        }
        rightButton.visibility = VISIBLE
        rightLabel.visibility = VISIBLE
        rightButton.setOnClickListener(TitleBarClickListener(this, 1))
    }
}
