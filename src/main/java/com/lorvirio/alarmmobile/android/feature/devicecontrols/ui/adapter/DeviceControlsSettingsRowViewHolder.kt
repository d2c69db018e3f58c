/*
 * Fills one system row. The name comes from unitDescription, and the status text reads on or off
 * depending on whether the system's customerId is in the enabled set. Tapping the row asks the
 * delegate to open that system's details.
 */
package com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.DeviceControlsSettingsRowBinding
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemInfo

class DeviceControlsSettingsRowViewHolder(
    private val binding: DeviceControlsSettingsRowBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        system: SystemInfo,
        deviceControlsSettingsRowAdapterDelegate: DeviceControlsSettingsRowAdapterDelegate,
        enabledSystems: Set<Int>,
    ) = with(binding) {
        systemName.setText(system.unitDescription)
        enabled.setText(
            if (enabledSystems.contains(system.customerId)) {
                root.context.getString(R.string.on)
            } else {
                root.context.getString(R.string.off)
            },
        )
        // Set again on every bind, so a recycled holder opens the system it now shows rather than
        // the one it showed before.
        root.setOnClickListener {
            deviceControlsSettingsRowAdapterDelegate.startDetailsFragment(system)
        }
    }
}
