/*
 * Adapter base that binds a mutable item list through subclass hooks, with an optional header row
 * at index 0 whenever headerLayoutId is nonzero. View type 0 inflates the header and binds it
 * once, when its holder is built; type 1 inflates getItemLayoutId and binds through bindItem with
 * the position shifted past the header.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
abstract class BaseRecyclerAdapter<T>(var items: MutableList<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val headerLayoutId = 0

    // Abstract methods for subclasses
    protected abstract fun getItemLayoutId(): Int
    protected abstract fun bindHeader(headerView: View)
    protected abstract fun bindItem(holder: ItemViewHolder, position: Int)

    override fun getItemCount(): Int {
        // With a header and 3 items the count is 4; position 2 then binds item 1.
        return items.size + (if (headerLayoutId != 0) 1 else 0) // +1 for header
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && headerLayoutId != 0) 0 else 1 // 0 = header, 1 = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val headerView = inflater.inflate(headerLayoutId, parent, false)
            HeaderViewHolder(headerView)
        } else {
            val view = inflater.inflate(getItemLayoutId(), parent, false)
            ItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // Adjust position for items (since header takes index 0)
            val adjustedPosition = if (headerLayoutId != 0) position - 1 else position
            bindItem(holder, adjustedPosition)
        }
    }

    /**
     * Inner so its init can call the adapter's bindHeader; the header is bound only when the
     * holder is created, not on later rebinds.
     */
    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            bindHeader(view)
        }
    }

    /**
     * Nested rather than inner, so it keeps no reference to the adapter.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
