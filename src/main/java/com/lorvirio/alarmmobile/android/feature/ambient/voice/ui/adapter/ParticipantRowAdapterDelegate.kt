/*
 * Adapter delegate for participant rows. It builds a VoiceCallScreenParticipantViewHolder from the
 * call participant card layout, matches rows by id and compares contents with full data-class
 * equality. getChangePayload names which call status fields changed, and the payload overload of
 * bindViewHolder passes those markers on to the holder.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.AmbientCallParticipantCardBinding
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.VoiceCallScreenParticipantViewHolder
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.ParticipantRowPayloadType

class ParticipantRowAdapterDelegate: AdapterDelegate<ParticipantRowItem, VoiceCallScreenParticipantViewHolder>(ParticipantRowItem::class.java) {

    override fun areItemsTheSame(oldItem: ParticipantRowItem, newItem: ParticipantRowItem): Boolean =
        oldItem.id == newItem.id

    /**
     * Data-class equality covers every constructor property, including name, photoUrl and
     * clickListener.
     */
    override fun areContentsTheSame(oldItem: ParticipantRowItem, newItem: ParticipantRowItem): Boolean =
        oldItem == newItem

    override fun createViewHolder(parent: ViewGroup): VoiceCallScreenParticipantViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AmbientCallParticipantCardBinding.inflate(inflater, parent, false)
        return VoiceCallScreenParticipantViewHolder(binding)
    }

    override fun bindViewHolder(
        model: ParticipantRowItem,
        viewHolder: VoiceCallScreenParticipantViewHolder
    ) {
        viewHolder.bind(model)
    }

    override fun bindViewHolder(
        model: ParticipantRowItem,
        viewHolder: VoiceCallScreenParticipantViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(model, payloads)
    }

    /**
     * Builds a list of changed-field markers. If only callStatus differs the result is
     * [CALL_STATUS], and if both differ it is [CALL_STATUS, CALL_STATUS_COLOR]. If neither differs
     * it is null, even when other fields such as name changed.
     */
    override fun getChangePayload(oldItem: ParticipantRowItem, newItem: ParticipantRowItem): Any? {
        val diff = mutableListOf<Any>()
        if(oldItem.callStatus != newItem.callStatus) {
            diff.add(ParticipantRowPayloadType.CALL_STATUS)
        }
        if(oldItem.callStatusTextColor != newItem.callStatusTextColor) {
            diff.add(ParticipantRowPayloadType.CALL_STATUS_COLOR)
        }
        return if(diff.isEmpty()) null else diff
    }
}
