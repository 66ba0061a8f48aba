/*
 * Lists uninstall choices as single-choice radio rows, checking only the row at selectedPosition.
 * Taps on the radio button (code 0) and on the whole row (code 1) both go to an
 * UninstallClickListener with that row's position.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import app.ui.click.UninstallClickListener
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseRecyclerAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.model.UninstallItem

class UninstallAdapter( items: ArrayList<UninstallItem>) : BaseRecyclerAdapter<UninstallItem>(
    items
) {
    /**
     * A value of -1 leaves every radio button unchecked.
     */
    var selectedPosition = -1
    override fun getItemLayoutId(): Int = R.layout.item_uninstall

    override fun bindItem(
        holder: ItemViewHolder,
        position: Int
    ) {

        val item = items[position]

        // The checked state is written on each bind because a recycled row keeps its previous
        // state.
        holder.itemView.findViewById<RadioButton>(R.id.rb_item_uninstall).setChecked(position == selectedPosition)
        val nameView = holder.itemView.findViewById<TextView>(R.id.tv_item_uninstall)
        // item.name is a string resource id, resolved through the view's context.
        nameView.setText(nameView.context.getText(item.name))
        holder.itemView.findViewById<RadioButton>(R.id.rb_item_uninstall).setOnClickListener(UninstallClickListener(this, position,0))
        holder.itemView.findViewById<LinearLayout>(R.id.ll_item_uninstall).setOnClickListener(UninstallClickListener(this, position,1))
    }

    override fun bindHeader(view: View) {

    }
}
