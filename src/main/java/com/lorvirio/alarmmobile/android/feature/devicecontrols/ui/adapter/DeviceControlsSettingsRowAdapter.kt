/*
 * Shows one row per system in a RecyclerView, inflating a DeviceControlsSettingsRowBinding for
 * each view holder and passing each holder its SystemInfo, the delegate and the set of enabled
 * customer ids. Rows are read by position from the constructor's systems list, so what is shown is
 * fixed when the adapter is built.
 */
package com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.lorvirio.alarmmobile.android.databinding.DeviceControlsSettingsRowBinding
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemInfo

class DeviceControlsSettingsRowAdapter(
    private val systems: List<SystemInfo>,
    private val deviceControlsSettingsRowAdapterDelegate: DeviceControlsSettingsRowAdapterDelegate,
    private val enabledSystems: Set<Int>,
) : ListAdapter<SystemInfo, DeviceControlsSettingsRowViewHolder>(DeviceControlsSystemDiffUtilItemCallback()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DeviceControlsSettingsRowViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DeviceControlsSettingsRowBinding.inflate(layoutInflater, parent, false)

        return DeviceControlsSettingsRowViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: DeviceControlsSettingsRowViewHolder,
        position: Int,
    ) {
        holder.bind(systems[position], deviceControlsSettingsRowAdapterDelegate, enabledSystems)
    }

    /**
     * The count comes from the constructor list, not ListAdapter's submitted list: three systems
     * passed in give three rows even if nothing is ever submitted.
     */
    override fun getItemCount() = systems.size
}
