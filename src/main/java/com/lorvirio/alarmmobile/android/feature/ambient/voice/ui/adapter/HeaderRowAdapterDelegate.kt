/*
 * Adapter delegate for voice-list header rows. It inflates the header layout into a
 * VoiceHeaderViewHolder and hands each HeaderRowItem to that holder's bind method.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.AmbientVoiceHeaderBinding
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.VoiceHeaderViewHolder

class HeaderRowAdapterDelegate: AdapterDelegate<HeaderRowItem, VoiceHeaderViewHolder>(HeaderRowItem::class.java) {

    /**
     * Rows are matched by id, so a header that keeps its id counts as the same row even if its
     * text changes.
     */
    override fun areItemsTheSame(oldItem: HeaderRowItem, newItem: HeaderRowItem): Boolean =
        oldItem.id == newItem.id

    /**
     * Only the string resource is compared, so no other HeaderRowItem field marks a header as
     * changed.
     */
    override fun areContentsTheSame(oldItem: HeaderRowItem, newItem: HeaderRowItem): Boolean =
        oldItem.stringRes == newItem.stringRes

    override fun createViewHolder(parent: ViewGroup): VoiceHeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AmbientVoiceHeaderBinding.inflate(inflater, parent, false)
        return VoiceHeaderViewHolder(binding)
    }

    override fun bindViewHolder(
        model: HeaderRowItem,
        viewHolder: VoiceHeaderViewHolder
    ) {
        viewHolder.bind(model)
    }

}
