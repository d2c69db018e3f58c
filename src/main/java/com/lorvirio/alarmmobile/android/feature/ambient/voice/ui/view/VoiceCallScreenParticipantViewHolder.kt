/*
 * Binds a call-screen participant row item into a participant card and decides which tap action,
 * if any, the card gets. A full bind sets name, status text, status colour and avatar, while a
 * payload bind updates only the status text or colour. Either path then resets the card's click
 * handling and attaches add-participant for clickable contact-list rows or remove-participant for
 * connected in-call rows. The avatar shows a drawable built from the name's initial, either alone
 * or as Glide's placeholder while the photo URL loads.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientCallParticipantCardBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.InitialDrawable
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientInitialExtractor
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.ParticipantRowItem
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.CallScreenRowItemWeightEnum
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.ParticipantRowPayloadType
import com.bumptech.glide.Glide

class VoiceCallScreenParticipantViewHolder(
    private val viewBinding: AmbientCallParticipantCardBinding
) :
    RecyclerView.ViewHolder(viewBinding.root) {
    private val context: Context = itemView.context

    /**
     * The empty default means a call without payloads does a full rebind. The click listener is
     * recomputed after both paths because the holder is reused for other rows.
     */
    fun bind(model: ParticipantRowItem, payloads: MutableList<Any> = mutableListOf()) {
        if (payloads.isEmpty()) {
            bind(model)
        } else {
            bindChanged(model, payloads)
        }
        setCallParticipantOnClickListener(model)
    }

    private fun bind(item: ParticipantRowItem) {
        viewBinding.contactName.text = item.name
        viewBinding.callStatus.text = context.getString(item.callStatus)
        viewBinding.callStatus.setTextColor(ContextCompat.getColor(context, item.callStatusTextColor))
        setupParticipantImage(item)
    }

    /**
     * Only the two status payloads change anything, and the name and avatar are left as they were.
     */
    private fun bindChanged(item: ParticipantRowItem, payloads: MutableList<Any>) {
        for (payload in payloads) {
            when (payload) {
                ParticipantRowPayloadType.CALL_STATUS -> {
                    viewBinding.callStatus.text = context.getString(item.callStatus)
                }
                ParticipantRowPayloadType.CALL_STATUS_COLOR -> {
                    viewBinding.callStatus.setTextColor(ContextCompat.getColor(context, item.callStatusTextColor))
                }
                else -> { /* no-op */ }
            }
        }
    }

    private fun setupParticipantImage(item: ParticipantRowItem) {
        val imageView = viewBinding.contactImage
        val participantInitial = AmbientInitialExtractor().geInitialModel(item.name).initial
        val initialDrawable =
            InitialDrawable(context, participantInitial, R.dimen.ambient_voice_call_participant_avatar)
        // Clearing Glide first cancels any load still pending from the row this holder showed
        // before, so a late photo cannot replace the initial drawable.
        if (item.photoUrl.isEmpty()) {
            Glide.with(context).clear(imageView)
            imageView.setImageDrawable(initialDrawable)
        } else {
            Glide.with(context)
                .load(item.photoUrl)
                .placeholder(initialDrawable)
                .into(imageView)
        }
    }

    private fun setCallParticipantOnClickListener(item: ParticipantRowItem) {
        viewBinding.callStatus.isEnabled = item.isClickable

        // Android's setOnClickListener marks the view clickable even when passed null, so
        // isClickable is set back to false after it; otherwise a recycled card would keep the
        // previous row's behaviour.
        itemView.setOnClickListener(null)
        itemView.isClickable = false
        // For example, a contact-list row with isClickable true gets add, and an in-call row whose
        // status is the connected string gets remove whatever isClickable says. Every other row
        // stays unclickable.
        if (item.isClickable && item.weight == CallScreenRowItemWeightEnum.CONTACT_LIST_PARTICIPANT_WEIGHT) {
            itemView.setOnClickListener { item.clickListener.addParticipantClicked(item.id) }
        } else if (item.weight == CallScreenRowItemWeightEnum.IN_CALL_PARTICIPANT_WEIGHT &&
            item.callStatus == R.string.ambient_voice_connected) {
            itemView.setOnClickListener { item.clickListener.removeParticipantClicked(item.id) }
        }
    }


}
