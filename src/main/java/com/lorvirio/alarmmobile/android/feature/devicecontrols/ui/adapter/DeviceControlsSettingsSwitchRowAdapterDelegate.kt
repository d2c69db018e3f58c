package com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.adapter

import com.lorvirio.alarmmobile.android.feature.devicecontrols.businessobject.DeviceControlDeviceTypeEnum

/**
 * Answers and changes, for each device type row, whether that type can be controlled from the lock screen.
 */
interface DeviceControlsSettingsSwitchRowAdapterDelegate {

    fun canControlFromLockScreen(deviceType: DeviceControlDeviceTypeEnum): Boolean

    fun setCanControlFromLockScreen(deviceType: DeviceControlDeviceTypeEnum, canControlFromLockScreen: Boolean)
}
