/*
 * Lists what a per-system details screen must do for its presenter: start up with an enabled flag
 * and a title, show device-type switch rows, and switch among the list, empty, limit-message and
 * progress displays.
 */
package com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.view

import com.lorvirio.alarmmobile.android.feature.devicecontrols.businessobject.DeviceControlsSettingsSwitchRowItem
import com.lorvirio.alarmmobile.android.feature.devicecontrols.presenter.DeviceControlsSettingsDetailsPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface DeviceControlsSettingsDetailsView : AlarmView<DeviceControlsSettingsDetailsPresenter> {
    fun initializeUi(isEnabled: Boolean, title: String)
    fun showAvailableDeviceTypes(deviceTypes: List<DeviceControlsSettingsSwitchRowItem>)
    fun updateUi(hasAvailableDeviceTypes: Boolean)
    fun displayDeviceTypes()
    fun displayNoAvailableDeviceTypes()
    fun displayMsaLimitMessage()
    fun displayProgressBar()
}
