/*
 * Shows a settings list whose first row is a sign-in header, followed by one row per SettingItem.
 * Position 0 is always the header view type, so getItemCount adds one and item rows read
 * items[position - 1]. The header builds its nested grid of sign days once, when its holder is
 * created. Each later bind only decides whether that sign area is visible. Item clicks go through
 * OptionClickListener, which receives this adapter and the item.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import app.ui.click.OptionClickListener

import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.model.SettingItem
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SettingClickListener
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SignFinishConfig

import remoteconfig.RemoteConfig

@StabilityInferred(parameters = 0)
class SettingAdapter(
    private val items: ArrayList<SettingItem>,
    val listener: SettingClickListener?
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == 0) {
            val itemView = inflater.inflate(R.layout.layout_setting_head, parent, false)
            HeaderViewHolder(itemView)
        } else {
            val itemView = inflater.inflate(R.layout.item_setting, parent, false)
            ItemViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                // Hidden by default on every bind and shown only when the remote flag
                // always_show_sign is true and AppConfigHelper reports signing not finished.
                // Resetting first means a recycled header cannot keep a stale visible state.
                holder.signContainer.visibility = View.GONE
                if (RemoteConfig.getInstance().getBoolean("always_show_sign")) {
                    if (!AppConfigHelper.isSignFinished()) {
                        holder.signContainer.visibility = View.VISIBLE
                    }
                }
            }

            is ItemViewHolder -> {
                // Offset by one for the header. Position 1 reads items[0], and the last position,
                // items.size, reads the last item.
                val item = items[position - 1]
                val icon = holder.itemView.findViewById<ImageView>(R.id.iv_item_setting)
                val content = holder.itemView.findViewById<TextView>(R.id.tv_item_setting)
                val container = holder.itemView.findViewById<LinearLayout>(R.id.ll_item_setting)
                icon.setImageResource(item.icon)
                content.text = content.context.getText(item.name)
                container.setOnClickListener(OptionClickListener(type = 0, this, item))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun getItemCount(): Int {
        // One extra row for the header, so an empty list still shows the header alone.
        return items.size + 1
    }

    @StabilityInferred(parameters = 0)
    class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {

        val signContainer = itemView.findViewById<LinearLayout>(R.id.ll_setting_sign)

        /**
         * Runs once per header holder, so the sign grid and its text reflect finishDays and
         * buildSignItems as they were at creation, not at later binds.
         */
        init {
            val rlSign = itemView.findViewById<RecyclerView>(R.id.rl_setting_sign)
            val finishDays = SignFinishConfig.finishDays

            val signTV = itemView.findViewById<TextView>(R.id.tv_setting_sign)
            // The column count equals finishDays; with 7 days and 7 sign items, all cells sit in
            // one row. GridLayoutManager needs finishDays to be at least 1.
            val layoutManager = GridLayoutManager(rlSign.context, finishDays)
            val layoutAdapter = SignAdapter(ArrayList(AppConfigHelper.buildSignItems()))

            rlSign.layoutManager = layoutManager
            rlSign.adapter = layoutAdapter
            // continuous_check_ins is a format string that takes finishDays as a string argument.
            val text = String.format(
                rlSign.context.getString(R.string.continuous_check_ins),
                finishDays.toString()
            )
            signTV.text = text
        }
    }

    @StabilityInferred(parameters = 0)
    class ItemViewHolder(itemView: View) : ViewHolder(itemView)
}
