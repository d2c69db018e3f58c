/*
 * Inflates the set-camera-name row and hands each SetCameraNameItem to its view holder, whose bind
 * wires the text field to the item's callbacks.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.setcameraname

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsSetCameraNameItemBinding

class SetCameraNameItemAdapterDelegate : AdapterDelegate<SetCameraNameItem, SetCameraNameItemViewHolder>(SetCameraNameItem::class.java) {

    public override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        val binding = VideoSettingsSetCameraNameItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return SetCameraNameItemViewHolder(binding)
    }

    public override fun bindViewHolder(model: SetCameraNameItem, viewHolder: SetCameraNameItemViewHolder) {
        viewHolder.bind(model)
    }

    // setting items as the same to overwrite the default diffing methodology
    override fun areItemsTheSame(oldItem: SetCameraNameItem, newItem: SetCameraNameItem) = true

    /**
     * Both diff checks return true, so any two SetCameraNameItem instances count as the same
     * unchanged row; no rebind happens, which would otherwise reset the field to the initial name
     * through setText.
     */
    override fun areContentsTheSame(oldItem: SetCameraNameItem, newItem: SetCameraNameItem) = true
}
