/*
 * Binds a single-choice list of flash options, one row per FlashItem. Taps on a row or its radio
 * button go to FlashItemClickListener with this adapter and the position. Each radio button's
 * checked state comes from selectedPosition.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import app.ui.click.FlashItemClickListener
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseRecyclerAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.model.FlashItem

class FlashAdapter(items: ArrayList<FlashItem>) : BaseRecyclerAdapter<FlashItem>(items) {
    /**
     * -1 means no row is checked; the radio state is read only in bindItem, so rows must be
     * rebound after this changes.
     */
    var selectedPosition: Int = -1

    override fun getItemLayoutId(): Int {
        return R.layout.item_setting_flash
    }

    override fun bindHeader(view: View) {

    }

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        val item: FlashItem = items[position]

        val flashName: TextView = holder.itemView.findViewById(R.id.tv_item_setting_flash)
        val flashRb: RadioButton = holder.itemView.findViewById(R.id.rb_item_setting_flash)
        val flshLL: LinearLayout = holder.itemView.findViewById(R.id.ll_item_setting_flash)

        // 设置单选框状态
        flashRb.isChecked = position == selectedPosition
        // item.name is a string resource id, resolved through the row's context.
        flashName.text = flashName.context.getText(item.name)

        // The listener gets 0 when the radio button is tapped and 1 when the whole row is tapped.
        flashRb.setOnClickListener(FlashItemClickListener(this, position, 0))
        flshLL.setOnClickListener(FlashItemClickListener(this, position, 1))
    }
}
