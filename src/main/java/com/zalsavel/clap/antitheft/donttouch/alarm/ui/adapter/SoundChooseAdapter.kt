/*
 * Fills a flat grid of sound choices with no header or ad rows, so each position indexes items
 * directly. bindItem sizes every cell to a quarter of the screen width and sets the icon, the
 * selection mark and the premium badge. It then routes taps through an OptionClickListener built
 * with code 2 and the tapped item.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.click.OptionClickListener
import clicks.SoundChooseCallback
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseRecyclerAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.AdapterItemListener
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SignFinishConfig
import com.zalsavel.clap.antitheft.donttouch.alarm.util.VoiceItem

class SoundChooseAdapter( items: ArrayList<VoiceItem>,
                          listener: AdapterItemListener
) : BaseRecyclerAdapter<VoiceItem>( items) {
    /**
     * The constructor takes an AdapterItemListener and stores it as a SoundChooseCallback, so the
     * former must be a subtype.
     */
    val listener: SoundChooseCallback = listener
    /**
     * Matches the position of the selected sound; -1 marks none.
     */
    var selectedPosition = -1
    override fun getItemLayoutId(): Int = R.layout.item_sound

    override fun bindItem(
        holder: ItemViewHolder,
        position: Int
    ) {
        val item = items[position]

        // The width comes from the view's own display metrics, falls back to the system resources,
        // and falls back to 320 pixels if that lookup throws.
        val screenWidth = holder.itemView.findViewById<ConstraintLayout>(R.id.ll_item_sound)
            .context?.resources?.displayMetrics?.widthPixels ?: try {
            Resources.getSystem().displayMetrics.widthPixels
        } catch (e: Exception) {
            e.printStackTrace()
            320
        }
        // Cells are square at a quarter of the width: 1080 pixels gives 270 by 270, and the 320
        // fallback gives 80.
        val iconSize = screenWidth / 4
        val layoutParams = holder.itemView.findViewById<ConstraintLayout>(R.id.ll_item_sound).layoutParams
        layoutParams.width = iconSize
        layoutParams.height = iconSize
        holder.itemView.findViewById<ImageView>(R.id.iv_item_sound).setImageResource(item.icon)
        if (selectedPosition== position) {
            holder.itemView.findViewById<ImageView>(R.id.iv_item_sound_select).setVisibility(View.VISIBLE)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_item_sound_select).setVisibility(View.GONE)
        }
        val finishDays = with(SignFinishConfig) {
            finishDays
        }
        // The badge appears only for adType 2 while sign music is off.
        if (item.adType == 2 && !AppConfigHelper.isSignMusicOn()) {
            holder.itemView.findViewById<ImageView>(R.id.iv_item_sound_vip).setVisibility(View.VISIBLE)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_item_sound_vip).setVisibility(View.GONE)
        }
        holder.itemView.findViewById<ConstraintLayout>(R.id.ll_item_sound).setOnClickListener(OptionClickListener(2,this,item))
    }

    override fun bindHeader(view: View) {

    }

}
