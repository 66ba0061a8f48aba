/*
 * Binds one sign-day cell per SignItem on top of BaseRecyclerAdapter, using item_sign_day as the
 * row layout. Each cell shows the item's name and image and takes its background and text colour
 * from the item's sign type. Each cell is also sized to an equal share of the screen width. Clicks
 * go to OptionClickListener, which receives this adapter and the cell's text view.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter

import android.content.res.Resources
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import app.ui.click.OptionClickListener

import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseRecyclerAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.model.SignItem

@StabilityInferred(parameters = 0)
class SignAdapter(items: ArrayList<SignItem>) : BaseRecyclerAdapter<SignItem>(items) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_sign_day
    }

    override fun bindItem(holder: BaseRecyclerAdapter.ItemViewHolder, position: Int) {
        val item = items[position]

        val content = holder.itemView.findViewById<TextView>(R.id.tv_item_sign)
        val icon = holder.itemView.findViewById<ImageView>(R.id.iv_sign_sign)
        val container = holder.itemView.findViewById<LinearLayout>(R.id.ll_item_sign_bg)
        val containerItem = holder.itemView.findViewById<LinearLayout>(R.id.ll_item_sign)

        content.text = item.name
        icon.setImageResource(item.res)
        // SIGN_HAS gets the signed background; every other type gets the unsigned one.
        if (item.type == SignItem.SIGN_HAS) {
            container.background =
                container.context.getDrawable(R.drawable.ic_sign_hassign_bg)
        } else {
            container.background =
                container.context.getDrawable(R.drawable.ic_sign_nosign_bg)
        }
        // Colours are set only from API 23 on; on older versions the text keeps its layout colour.
        // This branch tests SIGN_NOT instead, so every type other than SIGN_NOT gets the highlight
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (item.type == SignItem.SIGN_NOT) {
                content.setTextColor(content.context.getColor(R.color.color_D9D9D9))
            } else {
                content.setTextColor(content.context.getColor(R.color.color_FAC958))
            }
        }

        val layoutParams = containerItem.layoutParams
        // Fallback width, kept if reading the display metrics throws.
        var width = 320
        try {
            // Uses the screen width from the view's context, or from the system resources when the
            // context chain yields null.
            width = containerItem.context?.resources?.displayMetrics?.widthPixels
                ?: Resources.getSystem().displayMetrics.widthPixels
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Screen width split evenly by item count with integer division, e.g. 1080 px across 7
        // items gives 154 px per cell. The base is the full screen width, not the RecyclerView's
        // width.
        layoutParams.width = width / items.size
        container.setOnClickListener(
            OptionClickListener(
                type = 1,
                this@SignAdapter,
                content
            )
        )
    }

    /**
     * Left empty because this adapter has nothing to bind in a header view.
     */
    override fun bindHeader(view: View) {

    }
}
