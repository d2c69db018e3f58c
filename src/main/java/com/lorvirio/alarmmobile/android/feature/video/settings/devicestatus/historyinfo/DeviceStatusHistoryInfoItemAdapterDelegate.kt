/*
 * Renders the static history info row in the action sheet list. Creating a holder inflates the
 * item layout, and binding does nothing because the layout already holds all the content.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.historyinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsDeviceStatusHistoryInfoItemBinding

/**
 * [AdapterDelegate] for [DeviceStatusHistoryInfoItem] models
 */
class DeviceStatusHistoryInfoItemAdapterDelegate :
    AdapterDelegate<DeviceStatusHistoryInfoItem, DeviceStatusHistoryInfoItemViewHolder>(DeviceStatusHistoryInfoItem::class.java) {

    /**
     * attachToParent is false because RecyclerView attaches the holder itself.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = VideoSettingsDeviceStatusHistoryInfoItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceStatusHistoryInfoItemViewHolder(binding)
    }

    /**
     * Any two info items compare as the same item with the same contents, so list diffing never
     * replaces or rebinds the row.
     */
    override fun areItemsTheSame(oldItem: DeviceStatusHistoryInfoItem, newItem: DeviceStatusHistoryInfoItem) = true

    override fun areContentsTheSame(oldItem: DeviceStatusHistoryInfoItem, newItem: DeviceStatusHistoryInfoItem) = true

    override fun bindViewHolder(
        model: DeviceStatusHistoryInfoItem,
        viewHolder: DeviceStatusHistoryInfoItemViewHolder,
    ) {
        // nothing to bind to viewHolder for DeviceStatusHistoryInfoItem
    }

}
