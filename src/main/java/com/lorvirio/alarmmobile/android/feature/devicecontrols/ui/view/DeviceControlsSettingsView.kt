/*
 * Declares the two callbacks the settings-list screen offers its presenter: fill the system list,
 * with a set of Int values that mark enabled systems, and open one system's details.
 */
package com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.view

import com.lorvirio.alarmmobile.android.feature.devicecontrols.presenter.DeviceControlsSettingsPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemInfo

interface DeviceControlsSettingsView : AlarmView<DeviceControlsSettingsPresenterImpl> {
    fun startDetailsFragment(systemInfo: SystemInfo)
    fun initializeRecyclerView(systems: List<SystemInfo>, enabledSystems: Set<Int>)
}
