/*
 * Shows the router's networks as tiles through a diffing ListAdapter. The constructor's list is
 * submitted at once. getItemViewType picks the share tile or a network tile for each entry, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder wires taps to networkListener
 * and binds nothing while it is null.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.WifiCardNetworkGroupBinding
import com.lorvirio.alarmmobile.android.databinding.WifiCardShareWifiBinding
import com.lorvirio.alarmmobile.android.feature.wifi.businessobject.AccessPointWifiGroupEnum
import com.lorvirio.alarmmobile.android.feature.wifi.presentable.NetworkPresentable
import com.lorvirio.alarmmobile.android.feature.wifi.presenter.WifiCardClickListener
import com.lorvirio.alarmmobile.android.feature.wifi.ui.view.holder.NetworksListViewHolder

/**
 * The router's networks on the Wi-Fi card's first page, one tile each. The entry the presenter
 * puts first, of no network group, is the tile that shares the networks' names and passwords.
 */
class NetworksListAdapter(items: List<NetworkPresentable>) :
    ListAdapter<NetworkPresentable, RecyclerView.ViewHolder>(DIFF) {

    /** Set by the page once the card's presenter is known; tiles are bound only with it. */
    var networkListener: WifiCardClickListener? = null

    /**
     * Keeps the binding so onBindViewHolder can reach the share button.
     */
    private class ShareWifiViewHolder(val binding: WifiCardShareWifiBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        submitList(items)
    }

    /**
     * An entry whose networkGroup equals UNKNOWN's value (-1) becomes the share tile; a group of 1
     * or 2 gives a network tile.
     */
    override fun getItemViewType(position: Int) =
        if (getItem(position).networkGroup == AccessPointWifiGroupEnum.UNKNOWN.value) SHARE_WIFI else NETWORK

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == SHARE_WIFI) {
            ShareWifiViewHolder(WifiCardShareWifiBinding.inflate(inflater, parent, false))
        } else {
            NetworksListViewHolder(WifiCardNetworkGroupBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Without a listener the holder is left unbound. Setting networkListener afterwards does
        // not rebind existing tiles by itself.
        val listener = networkListener ?: return
        when (holder) {
            is ShareWifiViewHolder -> holder.binding.shareNetworkBtn.setOnClickListener { listener.onShareWifiCLicked() }
            is NetworksListViewHolder -> holder.bind(getItem(position), listener)
        }
    }

    private companion object {
        const val NETWORK = 0
        const val SHARE_WIFI = 1

        val DIFF = object : DiffUtil.ItemCallback<NetworkPresentable>() {
            // Items match by networkGroup alone, so two entries of the same group count as one
            // item to the diff.
            override fun areItemsTheSame(oldItem: NetworkPresentable, newItem: NetworkPresentable) =
                oldItem.networkGroup == newItem.networkGroup

            // Only isDisabled and numOnline are compared, so a change in any other field does not
            // rebind the tile.
            override fun areContentsTheSame(oldItem: NetworkPresentable, newItem: NetworkPresentable) =
                oldItem.isDisabled == newItem.isDisabled && oldItem.numOnline == newItem.numOnline
        }
    }
}
