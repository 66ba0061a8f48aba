/*
 * Backs a single RecyclerView that shows, in order, a header for arming the chosen detection mode,
 * one advertisement row, and then a grid of sound choices. getItemViewType fixes the layout by
 * position (0 header, 1 ad row, 2 onward sound cells), onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder refreshes it from the adapter's mutable state. The fields mode,
 * isArmed and selectedPosition are read on every bind, so a caller that changes them must have the
 * affected rows rebound before the screen shows it. Ads and the sign grid are set up once per
 * holder at creation, while binds only toggle visibility.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter

import android.content.res.Resources
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ActionCallback
import app.ui.click.HeaderClickListener
import app.ui.click.SoundItemClickListener
import com.airbnb.lottie.LottieAnimationView
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.RecordToggleListener
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.bannerAdConfigValue
import com.zalsavel.clap.antitheft.donttouch.alarm.util.nativeAdConfigValue
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NativeAdLoader
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SignFinishConfig
import com.zalsavel.clap.antitheft.donttouch.alarm.util.VoiceItem
import remoteconfig.RemoteConfig

/**
 * Takes items as an ArrayList<Any> but keeps it as a List<Any> field. The entry at index 0 is
 * never drawn as a sound cell, because adapter position 1 is always the ad row. Every entry from
 * index 1 on must be a VoiceItem, or the cast in onBindViewHolder throws.
 */
class SoundAdapter(
    items: ArrayList<Any>,
    val adMobBannerUtils: BannerAdHelper,
    val adMobNativeUtils: NativeAdLoader,
    headerListener: RecordToggleListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Any> = items
    /**
     * The constructor accepts a RecordToggleListener and stores it as an ActionCallback, so the
     * former must be a subtype; every HeaderViewHolder gets this same callback.
     */
    val headerListener: ActionCallback = headerListener
    /**
     * Index into items, not an adapter position, of the highlighted sound cell; -1 matches no
     * index, so no cell is marked. Example: the cell at adapter position 3 shows its mark when
     * this is 2.
     */
    var selectedPosition = -1
    /**
     * Chooses the header artwork: values 0 to 4 each map to an icon pair, and 3 also shows the
     * passcode row. Any other value leaves the icon and text as they were after the last bind.
     */
    var mode:Int = 0
    /**
     * When false, the header shows the closed icon, the click animation and the activate prompt;
     * when true, it shows the open icon and the deactivate prompt, with the animation hidden.
     */
    var isArmed = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            // Both extra rows are hidden first because holders are recycled; only mode 3 turns the
            // passcode row back on, and the sign row stays hidden on every bind.
            holder.passcodeLayout.setVisibility(View.GONE)
            holder.signLayout.setVisibility(View.GONE)

            when (mode) {
                0 -> {
                    if (!isArmed) {
                        holder.iconView.setImageResource(R.drawable.ic_clap_close)
                        holder.clickAnimation.setVisibility(View.VISIBLE)
                        holder.activeText.setText(R.string.tap_to_active)
                    } else {
                        holder.iconView.setImageResource(R.drawable.ic_clap_open)
                        holder.clickAnimation.setVisibility(View.GONE)
                        holder.activeText.setText(R.string.tap_to_deactivate)
                    }
                }

                1 -> {
                    if (!isArmed) {
                        holder.iconView.setImageResource(R.drawable.ic_touch_close)
                        holder.clickAnimation.setVisibility(View.VISIBLE)
                        holder.activeText.setText(R.string.tap_to_active)
                    } else {
                        holder.iconView.setImageResource(R.drawable.ic_touch_open)
                        holder.clickAnimation.setVisibility(View.GONE)
                        holder.activeText.setText(R.string.tap_to_deactivate)
                    }
                }

                2 -> {
                    if (!isArmed) {
                        holder.iconView.setImageResource(R.drawable.ic_pocket_close)
                        holder.clickAnimation.setVisibility(View.VISIBLE)
                        holder.activeText.setText(R.string.tap_to_active)
                    } else {
                        holder.iconView.setImageResource(R.drawable.ic_pocket_open)
                        holder.clickAnimation.setVisibility(View.GONE)
                        holder.activeText.setText(R.string.tap_to_deactivate)
                    }
                }

                3 -> {
                    // Gives the same outcome as the other modes, with the armed test written the
                    // other way round.
                    if (isArmed) {
                        holder.iconView.setImageResource(R.drawable.ic_passcode_open)
                        holder.clickAnimation.setVisibility(View.GONE)
                        holder.activeText.setText(R.string.tap_to_deactivate)
                    } else {
                        holder.iconView.setImageResource(R.drawable.ic_passcode_close)
                        holder.clickAnimation.setVisibility(View.VISIBLE)
                        holder.activeText.setText(R.string.tap_to_active)
                    }
                    holder.passcodeLayout.setVisibility(View.VISIBLE)
                }

                4 -> {
                    if (!isArmed) {
                        holder.iconView.setImageResource(R.drawable.ic_charger_close)
                        holder.clickAnimation.setVisibility(View.VISIBLE)
                        holder.activeText.setText(R.string.tap_to_active)
                    } else {
                        holder.iconView.setImageResource(R.drawable.ic_charger_open)
                        holder.clickAnimation.setVisibility(View.GONE)
                        holder.activeText.setText(R.string.tap_to_deactivate)
                    }
                }
            }

        } else if (holder is LinearViewHolder) {
            // Picks the cooldown key from the remote flag ad_is_native: Native_ when true, Banner_
            // otherwise.
            val placement = with(SignFinishConfig) {
                if (RemoteConfig.getInstance().getBoolean("ad_is_native")) "Native_" else "Banner_"
            }
            // The ad row stays in the list even when hidden, so grid positions never shift; only
            // its container collapses, when sign-in is finished or the chosen placement is cooling
            // down.
            if (AppConfigHelper.isSignFinished() || AppConfigHelper.isAdInCooldown(placement)) {
                holder.topAdContainer.setVisibility(View.GONE)
            } else {
                holder.topAdContainer.setVisibility(View.VISIBLE)
            }

        } else if (holder is GridViewHolder) {
            // Position 2 is the first sound cell and reads items[1]; the last position,
            // items.size, reads the last entry.
            val dataIndex = position - 1
            val item = items[dataIndex] as VoiceItem
            holder.itemView.findViewById<ImageView>(R.id.iv_item_sound).setImageResource(item.icon)

            val vipView = holder.itemView.findViewById<ImageView>(R.id.iv_item_sound_vip)
            // The badge shows only for items of adType 2 while sign music is off.
            if (item.adType == 2 && !AppConfigHelper.isSignMusicOn()) {
                vipView.setVisibility(View.VISIBLE)
            } else {
                vipView.setVisibility(View.GONE)
            }
            val screenWidth = holder.itemView.findViewById<ConstraintLayout>(R.id.ll_item_sound)
                .context?.resources?.displayMetrics?.widthPixels ?: try {
                Resources.getSystem().displayMetrics.widthPixels
            } catch (e: Exception) {
                e.printStackTrace()
                320
            }

            // Visibility is set both ways so a recycled cell does not keep another cell's mark.
            if (selectedPosition == dataIndex) {
                holder.itemView.findViewById<ImageView>(R.id.iv_item_sound_select)
                    .setVisibility(View.VISIBLE)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_item_sound_select)
                    .setVisibility(View.GONE)
            }

            // The click listener receives the adapter position, not dataIndex, together with the
            // item itself.
            holder.itemView.findViewById<ConstraintLayout>(R.id.ll_item_sound)
                ?.setOnClickListener(SoundItemClickListener(this, position, item))
        }
    }

    /**
     * One more than items.size, because the header takes position 0 and the ad row takes the slot
     * of items[0]. Empty items give a header only; five items give the header, the ad row and four
     * sound cells.
     */
    override fun getItemCount(): Int {
        // +1 cho header
        return items.size + 1
    }

    /**
     * The type depends only on position, so there is exactly one header and one ad row whenever
     * the list is long enough to reach them.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0 // header
            1 -> 1 // linear ad
            else -> 2 // grid item
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.layout_sound_head, parent, false)
                // Each header holder wires its clicks to the adapter's shared callback.
                HeaderViewHolder(view, headerListener)
            }

            1 -> {
                val view = inflater.inflate(R.layout.layout_main_sound_ad, parent, false)
                // The ad is requested while the holder is created, so rebinding a recycled ad row
                // does not load it again.
                LinearViewHolder(view, adMobBannerUtils, adMobNativeUtils)
            }

            else -> {
                val view = inflater.inflate(R.layout.item_sound, parent, false)
                GridViewHolder(view)
            }
        }
    }

    /**
     * Holds the header views and installs the click handlers once. The HeaderClickListener index
     * tells which control was tapped: 0 for the icon, 1 for the activation text, 2 for the
     * how-to-use link and 3 for the passcode row.
     */
    class HeaderViewHolder(itemView: View, val listener: ActionCallback) :
        RecyclerView.ViewHolder(itemView) {

        val iconView: ImageView = itemView.findViewById(R.id.iv_icon)
        val activeText: TextView = itemView.findViewById(R.id.tv_main_active)
        val clickAnimation: LottieAnimationView = itemView.findViewById(R.id.lottie_click)

        val passcodeLayout: LinearLayout = itemView.findViewById(R.id.ll_main_passcode)
        val signLayout: LinearLayout = itemView.findViewById(R.id.ll_sign)


        init {
            iconView.setOnClickListener(HeaderClickListener(this, 0))
            activeText.setOnClickListener(HeaderClickListener(this, 1))
            itemView.findViewById<TextView>(R.id.tv_main_howuse).paint.setFlags(Paint.UNDERLINE_TEXT_FLAG)
            itemView.findViewById<TextView>(R.id.tv_main_howuse).setOnClickListener(HeaderClickListener(this, 2))
            passcodeLayout.setOnClickListener(HeaderClickListener(this, 3))

            val recyclerView = itemView.findViewById<RecyclerView>(R.id.rl_sign)
            // The sign grid has five columns. It is filled when the holder is created, from a
            // fresh ArrayList copy of AppConfigHelper.buildSignItems().
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 5)

            val finishDays = with(SignFinishConfig) {
                finishDays
            }
            recyclerView.adapter = SignAdapter(ArrayList(AppConfigHelper.buildSignItems()))
        }
    }

    /**
     * Loads the top ad into topAdContainer as soon as the holder exists. It requests a native ad
     * when AdConfigProvider reports native ads enabled, passing the home banner config alongside,
     * and a banner otherwise; both requests use the same scene tag.
     */
    class LinearViewHolder(
        itemView: View,
        adMobBannerUtils: BannerAdHelper,
        adMobNativeUtils: NativeAdLoader
    ) :
        RecyclerView.ViewHolder(itemView) {
        val topAdContainer: FrameLayout = itemView.findViewById(R.id.fl_main_top_ad)

        init {
            if (with(AdConfigProvider) {
                    isNativeAdEnabled()
                }) {
                adMobNativeUtils.loadNativeAd(
                    topAdContainer.context,
                    topAdContainer,
                    with(AdConfigProvider) {
                        nativeAdConfigValue.home
                    },
                    with(AdConfigProvider) {
                        bannerAdConfigValue.home
                    },
                    adMobBannerUtils,
                    strTag = "NewMainActivity_Select",
                )
            } else {
                BannerAdHelper.loadBanner(
                    adMobBannerUtils,
                    topAdContainer.context,
                    topAdContainer,
                    with(AdConfigProvider) { bannerAdConfigValue.home },
                    scene = "NewMainActivity_Select"
                )
            }

        }
    }

    /**
     * A plain holder; onBindViewHolder looks up its views by id on each bind.
     */
    class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
