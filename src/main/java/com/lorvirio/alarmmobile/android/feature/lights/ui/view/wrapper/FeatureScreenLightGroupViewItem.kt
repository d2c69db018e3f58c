package com.lorvirio.alarmmobile.android.feature.lights.ui.view.wrapper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.LightRowBinding
import com.lorvirio.alarmmobile.android.feature.lights.ui.fragment.LightRequestSender
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightGroupItem
import com.lorvirio.alarmmobile.android.webservice.request.TurnLightsOnOffWithDimmingRequest

/**
 * A light group's row on the lights screen: its name, which opens the group (the screen sets the
 * row's click), and a switch that turns every light of the group on or off.
 */
class FeatureScreenLightGroupViewItem(
    private val sender: LightRequestSender,
    context: Context?,
    private val group: LightGroupItem,
    private val customerId: Int,
    hasWritePermission: Boolean
) {
    private val binding: LightRowBinding = LightRowBinding.inflate(LayoutInflater.from(context))

    init {
        binding.lightRowName.text = group.groupName
        binding.lightRowLightGlyph.setImageResource(R.drawable.icn_light_group)
        binding.lightRowDimmer.visibility = View.GONE
        binding.lightRowSwitch.isEnabled = hasWritePermission
        binding.lightRowSwitch.visibility = if (group.lightIds.isEmpty()) View.GONE else View.VISIBLE
        binding.lightRowSwitch.setOnClickListener {
            val turnOn = binding.lightRowSwitch.isChecked
            val lightIds = group.lightIds
            // The group's levels are not known here: its lights go to full level when turned on.
            sender.sendRequest(
                TurnLightsOnOffWithDimmingRequest(customerId, lightIds, turnOn, lightIds.map { if (turnOn) 100 else 0 }),
                turnOn,
                false
            )
        }
    }

    fun getRow(): View = binding.root
}
