/*
 * Binds a permission row item into a settings row that has a name and a switch. A full bind sets
 * the text, switch visibility and checked state, and wires the switch to report the row's
 * permission type. A payload bind changes only visibility or checked state.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.databinding.AmbientSettingsRowBinding
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.VoicePermissionRowClickListener
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.VoicePermissionRowItem
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoicePermissionRowPayloadType

class VoicePermissionRowViewHolder(
    private val viewBinding: AmbientSettingsRowBinding,
    private val permissionRowClickListener: VoicePermissionRowClickListener
) :
    RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * The switch listener is attached only on a full bind. A payload bind keeps the listener from
     * the last full bind, which captured that model's permission type.
     */
    fun bind(model: VoicePermissionRowItem, payloads: MutableList<Any> = mutableListOf()) {
        if (payloads.isEmpty()) {
            bind(model)
            viewBinding.switchItem.setOnClickListener {
                permissionRowClickListener.permissionRowToggleClicked(model.voicePermissionType)
            }
        } else {
            bindChanged(model, payloads)
        }
    }

    private fun bind(item: VoicePermissionRowItem) {
        viewBinding.mainText.text = itemView.context.getString(item.voicePermissionType.permissionNameResId)
        // GONE rather than INVISIBLE, so a hidden switch takes up no space in the row.
        viewBinding.switchItem.visibility = if (item.isVisible) View.VISIBLE else View.GONE
        viewBinding.switchItem.isChecked = item.isChecked
    }

    /**
     * Payloads other than IS_VISIBLE and IS_CHECKED are ignored, and the row's name text is not
     * refreshed here.
     */
    private fun bindChanged(item: VoicePermissionRowItem, payloads: MutableList<Any>) {
        for (payload in payloads) {
            when (payload) {
                VoicePermissionRowPayloadType.IS_VISIBLE -> {
                    viewBinding.switchItem.visibility = if (item.isVisible) View.VISIBLE else View.GONE
                }
                VoicePermissionRowPayloadType.IS_CHECKED -> {
                    viewBinding.switchItem.isChecked = item.isChecked
                }
                else -> { /* no-op */ }
            }
        }
    }
}
