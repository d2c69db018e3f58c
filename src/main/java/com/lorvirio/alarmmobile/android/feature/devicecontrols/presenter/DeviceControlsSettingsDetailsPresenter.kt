/*
 * Declares the presenter contract for one system's device-controls settings screen. It also acts
 * as the switch-row adapter delegate, so rows read and write per-device-type settings through it.
 */
package com.lorvirio.alarmmobile.android.feature.devicecontrols.presenter

import com.lorvirio.alarmmobile.android.feature.devicecontrols.client.DeviceControlClient
import com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.adapter.DeviceControlsSettingsSwitchRowAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.view.DeviceControlsSettingsDetailsView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface DeviceControlsSettingsDetailsPresenter : AlarmPresenter<DeviceControlsSettingsDetailsView, DeviceControlClient>,
    DeviceControlsSettingsSwitchRowAdapterDelegate {
    /**
     * Enable or disable device controls for the system.
     */
    fun toggleSystemEnabled()

    /**
     * Pushes the current state to the view. The implementation also calls this after every toggle.
     */
    fun updateUi()
}
