/*
 * Renders the RemoveDeviceItem row in the remove-device action sheet by inflating its layout
 * binding; bindViewHolder does nothing, so the row shows the layout as inflated.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.removedevice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsRemoveDeviceItemBinding

class RemoveDeviceItemAdapterDelegate : AdapterDelegate<RemoveDeviceItem, RemoveDeviceItemViewHolder>(RemoveDeviceItem::class.java) {

    // setting items as the same to overwrite the default diffing methodology
    override fun areItemsTheSame(oldItem: RemoveDeviceItem, newItem: RemoveDeviceItem) = true

    /**
     * Returning true here as well means the diff never reports a content change, so the row is not
     * rebound after list updates.
     */
    override fun areContentsTheSame(oldItem: RemoveDeviceItem, newItem: RemoveDeviceItem) = true

    override fun bindViewHolder(model: RemoveDeviceItem, viewHolder: RemoveDeviceItemViewHolder) {

    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        val binding = VideoSettingsRemoveDeviceItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return RemoveDeviceItemViewHolder(binding)
    }
}
