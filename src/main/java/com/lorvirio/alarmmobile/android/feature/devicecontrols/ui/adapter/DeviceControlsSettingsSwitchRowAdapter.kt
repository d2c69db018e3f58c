/*
 * Backs the device-type switch list with a ListAdapter. The fragment submits lists of
 * DeviceControlsSettingsSwitchRowItem, the diff callback works out what changed, and each bound
 * holder gets its item plus the delegate that reads and stores the lock-screen setting. No
 * getItemCount override is needed because ListAdapter counts the submitted list itself.
 */
package com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.lorvirio.alarmmobile.android.databinding.DeviceControlsSettingsSwitchRowBinding
import com.lorvirio.alarmmobile.android.feature.devicecontrols.businessobject.DeviceControlsSettingsSwitchRowItem

/**
 * Adapter for switch rows to display within the device type preferences section of existing
 * settings fragment
 */
class DeviceControlsSettingsSwitchRowAdapter(
    private val adapterDelegate: DeviceControlsSettingsSwitchRowAdapterDelegate,
) : ListAdapter<DeviceControlsSettingsSwitchRowItem, DeviceControlsSettingsSwitchRowViewHolder>(DeviceControlsSettingsSwitchRowDiffUtilItemCallback()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DeviceControlsSettingsSwitchRowViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DeviceControlsSettingsSwitchRowBinding.inflate(layoutInflater, parent, false)

        return DeviceControlsSettingsSwitchRowViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: DeviceControlsSettingsSwitchRowViewHolder,
        position: Int,
    ) {
        // getItem reads the latest submitted list, so positions follow the most recent diffed
        // list.
        holder.bind(getItem(position), adapterDelegate)
    }
}
