/*
 * Renders a mixed list of header, network and "add" rows from items. Each presentable's
 * presentableType becomes the row's view type. onCreateViewHolder maps that type through
 * WiFiNetworkItemType.Converter to a holder and layout. Binding then casts the item at the
 * position to the presentable that matches the holder. Network clicks report the bound
 * presentable, and the add row uses the listener given at construction. Replacing items does not
 * notify the adapter by itself.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable.WiFiNetworkHeaderPresentable
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable.WiFiNetworkItemPresentable
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable.WiFiNetworkPresentable

class WiFiNetworkAdapter(
    private val onClickNetworkItemListener : (WiFiNetworkItemPresentable) -> Unit,
    private val onClickNetworkAddListener : View.OnClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each entry's presentableType must match its concrete class. Otherwise the cast in
     * onBindViewHolder throws ClassCastException.
     */
    var items: MutableList<WiFiNetworkPresentable> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WiFiNetworkViewHolder<out WiFiNetworkPresentable> {
        // A view type the converter does not map to one of the three known types ends in
        // IllegalArgumentException.
        val viewHolder = when(WiFiNetworkItemType.Converter.fromInt(viewType)) {
            WiFiNetworkItemType.HEADER -> {
                val headerView = LayoutInflater.from(parent.context).inflate(R.layout.wifi_network_list_header, parent, false)
                WiFiNetworkHeaderViewHolder(headerView)
            }
            WiFiNetworkItemType.NETWORK_ITEM -> {
                val networkItemView = LayoutInflater.from(parent.context).inflate(R.layout.wifi_network_list_item, parent, false)
                WiFiNetworkItemViewHolder(networkItemView)
            }
            WiFiNetworkItemType.ADD -> {
                val networkAddView = LayoutInflater.from(parent.context).inflate(R.layout.wifi_network_list_add, parent, false)
                // The add row gets its listener once, at creation, and has no per-position binding
                // below.
                WiFiNetworkAddViewHolder(networkAddView, onClickNetworkAddListener)
            }
            else -> {
                throw IllegalArgumentException("Unknown viewType $viewType")
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is WiFiNetworkHeaderViewHolder -> {
                val headerPresentable = items[position] as WiFiNetworkHeaderPresentable
                holder.update(headerPresentable)
            }
            is WiFiNetworkItemViewHolder -> {
                val itemPresentable = items[position] as WiFiNetworkItemPresentable
                holder.update(itemPresentable)
                // The click listener is reset on every bind so that a recycled holder reports the
                // presentable now at its position, not the one it showed before.
                holder.setOnClickListener { onClickNetworkItemListener(itemPresentable) }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].presentableType
    }

    override fun getItemCount(): Int = items.size
}
