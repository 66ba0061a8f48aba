/*
 * Lists the supported languages by name, with a check mark only beside the row at
 * selectedPosition. Taps go to a ClickHandler built with this adapter, the row position and code
 * 2.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseRecyclerAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.LanguageSelectListener
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SupportedLanguage
import app.alarm.ui.ClickHandler

class VoiceLanguageAdapter( items: MutableList<SupportedLanguage>,
                            val listener: LanguageSelectListener
) : BaseRecyclerAdapter<SupportedLanguage>( items) {
    override fun getItemLayoutId(): Int = R.layout.item_select_language
    /**
     * The position of the chosen language; -1 leaves every row without a mark.
     */
    var selectedPosition = -1
    override fun bindItem(
        holder: ItemViewHolder,
        position: Int
    ) {

        val item = items[position]

        val nameView = holder.itemView.findViewById<TextView>(R.id.tv_item_select_language)
        // folderName is used as a string resource id, so the label comes from the context's
        // resources.
        nameView.setText(nameView.context.getText(item.folderName))
        // Visibility is set both ways so a recycled row does not keep another row's mark.
        if (selectedPosition == position) {
            holder.itemView.findViewById<ImageView>(R.id.iv_has_select).setVisibility(View.VISIBLE)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_has_select).setVisibility(View.GONE)
        }
        holder.itemView.findViewById<LinearLayout>(R.id.ll_item_select_language).setOnClickListener(ClickHandler(this, position,2 ))
    }

    override fun bindHeader(view: View) {

    }
}
