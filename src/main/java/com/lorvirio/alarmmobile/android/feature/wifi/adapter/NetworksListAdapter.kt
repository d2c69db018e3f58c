package com.lorvirio.alarmmobile.android.feature.wifi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.lorvirio.alarmmobile.android.databinding.WifiCardNetworkGroupBinding
import com.lorvirio.alarmmobile.android.feature.wifi.presentable.NetworkPresentable
import com.lorvirio.alarmmobile.android.feature.wifi.presenter.WifiCardClickListener
import com.lorvirio.alarmmobile.android.feature.wifi.ui.view.holder.NetworksListViewHolder

/**
 * The router's networks on the Wi-Fi card's first page, one tile each.
 */
class NetworksListAdapter(items: List<NetworkPresentable>) :
    ListAdapter<NetworkPresentable, NetworksListViewHolder>(DIFF) {

    /** Set by the page once the card's presenter is known; tiles are bound only with it. */
    var networkListener: WifiCardClickListener? = null

    init {
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NetworksListViewHolder(WifiCardNetworkGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: NetworksListViewHolder, position: Int) {
        networkListener?.let { holder.bind(getItem(position), it) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<NetworkPresentable>() {
            override fun areItemsTheSame(oldItem: NetworkPresentable, newItem: NetworkPresentable) =
                oldItem.networkGroup == newItem.networkGroup

            override fun areContentsTheSame(oldItem: NetworkPresentable, newItem: NetworkPresentable) =
                oldItem.isDisabled == newItem.isDisabled && oldItem.numOnline == newItem.numOnline
        }
    }
}
