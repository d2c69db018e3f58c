/*
 * Binds a header row by setting its string resource on the header text view; the row's empty name
 * and its weight play no part here.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view

import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.AmbientVoiceHeaderBinding
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.HeaderRowItem

/**
 * A section header row of the call screen list.
 */
class VoiceHeaderViewHolder(private val viewBinding: AmbientVoiceHeaderBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(model: HeaderRowItem) {
        viewBinding.voiceHeaderText.setText(model.stringRes)
    }
}
