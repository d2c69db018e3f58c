/*
 * Adapter delegate for contact picker rows. It reuses the call participant card layout for
 * VoiceContactPickerViewHolder and binds each VoiceContactResult together with the click listener
 * given at construction.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.AmbientCallParticipantCardBinding
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.VoiceContactPickerViewHolder
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.VoiceContactResult

class VoiceContactAdapterDelegate(private val listener: VoiceContactClickListener) : AdapterDelegate<VoiceContactResult, VoiceContactPickerViewHolder>(VoiceContactResult::class.java) {

    /**
     * Contacts are matched by id, and they count as unchanged only when the whole
     * VoiceContactResult is equal.
     */
    override fun areItemsTheSame(
        oldItem: VoiceContactResult,
        newItem: VoiceContactResult
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: VoiceContactResult,
        newItem: VoiceContactResult
    ): Boolean = oldItem == newItem

    override fun createViewHolder(parent: ViewGroup): VoiceContactPickerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AmbientCallParticipantCardBinding.inflate(inflater, parent, false)
        return VoiceContactPickerViewHolder(binding)
    }

    override fun bindViewHolder(
        model: VoiceContactResult,
        viewHolder: VoiceContactPickerViewHolder
    ) {
        // The listener goes in with each bind rather than into the holder's constructor, so
        // holders are created without it.
        viewHolder.bind(model, listener)
    }


}
