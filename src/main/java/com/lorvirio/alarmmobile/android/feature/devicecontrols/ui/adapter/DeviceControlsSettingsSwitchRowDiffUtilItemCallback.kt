package com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lorvirio.alarmmobile.android.feature.devicecontrols.businessobject.DeviceControlsSettingsSwitchRowItem

/**
 * A row is the same row when it shows the same device type; its contents are the same when the
 * whole item is equal.
 */
class DeviceControlsSettingsSwitchRowDiffUtilItemCallback : DiffUtil.ItemCallback<DeviceControlsSettingsSwitchRowItem>() {

    override fun areItemsTheSame(oldItem: DeviceControlsSettingsSwitchRowItem, newItem: DeviceControlsSettingsSwitchRowItem): Boolean =
        oldItem.deviceType == newItem.deviceType

    override fun areContentsTheSame(oldItem: DeviceControlsSettingsSwitchRowItem, newItem: DeviceControlsSettingsSwitchRowItem): Boolean =
        oldItem == newItem
}
