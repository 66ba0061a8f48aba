/*
 * Lists the supported languages as radio-button rows and tracks one selected row by adapter
 * position. Each bound row gets two click listeners, one on its radio button and one on the whole
 * row. Both are built from this adapter, the row position and a different numeric argument, so
 * handling a choice happens in LanguageClickListener. Whether a row shows as checked depends only
 * on selectedPosition at bind time.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import app.ui.click.LanguageClickListener

import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SupportedLanguage

@StabilityInferred(parameters = 0)
class LanguageAdapter(
    private val languages: ArrayList<SupportedLanguage>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 matches no position, so no row is checked until this is set. Changing it does not refresh
     * rows by itself; visible rows update only when they are rebound.
     */
    var selectedPosition: Int = -1

    override fun getItemViewType(position: Int): Int {
        // Always returns 1, so onCreateViewHolder takes its item_language branch for every row.
        return 1
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val itemView = inflater.inflate(R.layout.layout_main_sound_ad, parent, false)
            LinearViewHolder(itemView)
        } else {
            val itemView = inflater.inflate(R.layout.item_language, parent, false)
            GridViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LinearViewHolder -> {
            }

            is GridViewHolder -> {
                // position indexes languages directly because this adapter has no header row to
                // offset.
                val item = languages[position]
                val icon = holder.itemView.findViewById<ImageView>(R.id.iv_item_language)
                val content = holder.itemView.findViewById<TextView>(R.id.tv_item_language)
                val rb = holder.itemView.findViewById<RadioButton>(R.id.rb_item_language)
                val container = holder.itemView.findViewById<LinearLayout>(R.id.ll_item_language)
                if (position == selectedPosition) {
                    rb.isChecked = true
                } else {
                    rb.isChecked = false
                }
                icon.setImageResource(item.icon)
                // folderName is passed to getText, so it is used here as a string resource id.
                content.text = content.context.getText(item.folderName)
                // Listeners are recreated on every bind, so a recycled row always reports the
                // position it currently shows.
                rb.setOnClickListener(
                    LanguageClickListener(
                        this@LanguageAdapter,
                        position,
                        0
                    )
                )
                container.setOnClickListener(
                    LanguageClickListener(
                        this@LanguageAdapter,
                        position,
                        1
                    )
                )
            }
        }
    }

    @StabilityInferred(parameters = 0)
    class LinearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nativeAd: FrameLayout = itemView.findViewById(R.id.fl_main_top_ad)
    }

    @StabilityInferred(parameters = 0)
    class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
