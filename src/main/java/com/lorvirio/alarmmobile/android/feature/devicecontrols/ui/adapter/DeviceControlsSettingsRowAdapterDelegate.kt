package com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.adapter

import com.lorvirio.alarmmobile.model.feature.enterprise.SystemInfo

/**
 * Told when a system row is tapped, to open the device controls settings of that system.
 */
interface DeviceControlsSettingsRowAdapterDelegate {

    fun startDetailsFragment(systemInfo: SystemInfo)
}
