/*
 * Adapter delegate for voice permission rows. It creates a VoicePermissionRowViewHolder from the
 * settings row layout with the click listener fixed at creation, matches rows by permission type
 * and compares only their visibility and checked state. getChangePayload names which of those two
 * flags changed, so the payload overload of bindViewHolder can pass them to the holder.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.AmbientSettingsRowBinding
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.VoicePermissionRowViewHolder
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoicePermissionRowPayloadType

class VoiceMissingPermissionAdapterDelegate (private val permissionRowClickListener: VoicePermissionRowClickListener): AdapterDelegate<VoicePermissionRowItem, VoicePermissionRowViewHolder>(VoicePermissionRowItem::class.java) {

    override fun areItemsTheSame(
        oldItem: VoicePermissionRowItem,
        newItem: VoicePermissionRowItem
    ): Boolean {
        // Identity is the permission type, so two rows with the same type are treated as the same
        // row.
        return oldItem.voicePermissionType == newItem.voicePermissionType
    }

    override fun areContentsTheSame(
        oldItem: VoicePermissionRowItem,
        newItem: VoicePermissionRowItem
    ): Boolean {
        return oldItem.isChecked == newItem.isChecked && oldItem.isVisible == newItem.isVisible
    }

    /**
     * Declared to return RecyclerView.ViewHolder, though the value built is always a
     * VoicePermissionRowViewHolder.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AmbientSettingsRowBinding.inflate(inflater, parent, false)
        return VoicePermissionRowViewHolder(binding, permissionRowClickListener)
    }

    override fun bindViewHolder(
        model: VoicePermissionRowItem,
        viewHolder: VoicePermissionRowViewHolder
    ) {
        viewHolder.bind(model)
    }

    override fun bindViewHolder(
        model: VoicePermissionRowItem,
        viewHolder: VoicePermissionRowViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(model, payloads)
    }

    override fun getChangePayload(
        oldItem: VoicePermissionRowItem,
        newItem: VoicePermissionRowItem
    ): Any? {
        // Markers are added in a fixed order. If both flags flip the list is [IS_VISIBLE,
        // IS_CHECKED], and if neither did the result is null.
        val diff = mutableListOf<Any>()
        if(oldItem.isVisible != newItem.isVisible) {
            diff.add(VoicePermissionRowPayloadType.IS_VISIBLE)
        }
        if(oldItem.isChecked != newItem.isChecked) {
            diff.add(VoicePermissionRowPayloadType.IS_CHECKED)
        }
        return if(diff.isEmpty()) null else diff
    }


}
