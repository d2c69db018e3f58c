/*
 * Binds a contact result into the shared participant card layout, turning it into an "add to call"
 * row for the contact picker. Each bind restyles the name, status text and divider, then builds
 * the avatar the same way as the call screen. It uses the initial drawable when there is no image
 * URL and uses it as Glide's placeholder otherwise. Taps on the status label report the contact's
 * participantId.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientCallParticipantCardBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.InitialDrawable
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientInitialExtractor
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.VoiceContactClickListener
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.VoiceContactResult
import com.lorvirio.alarmmobile.commonui.R.color
import com.bumptech.glide.Glide

class VoiceContactPickerViewHolder(private val viewBinding: AmbientCallParticipantCardBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Every view property is set on each bind, so a recycled holder carries no styling or image
     * from an earlier contact.
     */
    fun bind(model: VoiceContactResult, listener: VoiceContactClickListener) {
        viewBinding.contactName.text = model.nickname
        viewBinding.contactName.setTextColor(ContextCompat.getColor(itemView.context, color.gray_80))
        viewBinding.callStatus.text = itemView.context.getString(R.string.ambient_voice_call)
        viewBinding.voiceElementDivider.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white_translucent_20_percent))

        val imageView = viewBinding.contactImage
        val participantInitial = AmbientInitialExtractor().geInitialModel(model.nickname).initial
        val initialDrawable =
            InitialDrawable(itemView.context, participantInitial, R.dimen.ambient_voice_call_participant_avatar)
        // Clearing the Glide request on an empty URL cancels an earlier load for this reused view,
        // so the initial drawable stays.
        if (model.participantImageUrl.isEmpty()) {
            Glide.with(itemView.context).clear(imageView)
            imageView.setImageDrawable(initialDrawable)
        } else {
            Glide.with(itemView.context)
                .load(model.participantImageUrl)
                .placeholder(initialDrawable)
                .into(imageView)
        }
        viewBinding.callStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.voice_add_to_call))
        // Only the status label is tappable here, not the whole row. The lambda captures this
        // bind's model, so each rebind replaces the listener with one for the current contact.
        viewBinding.callStatus.setOnClickListener {
            listener.participantClicked(model.participantId)
        }

    }


}
