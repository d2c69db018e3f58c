package com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemInfo

/**
 * A system row is the same row when it shows the same customer; its contents are the same when the
 * whole system info is equal.
 */
class DeviceControlsSystemDiffUtilItemCallback : DiffUtil.ItemCallback<SystemInfo>() {

    override fun areItemsTheSame(oldItem: SystemInfo, newItem: SystemInfo): Boolean =
        oldItem.customerId == newItem.customerId

    override fun areContentsTheSame(oldItem: SystemInfo, newItem: SystemInfo): Boolean =
        oldItem == newItem
}
