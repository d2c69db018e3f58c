/*
 * Lists the calls the profile settings presenter makes on its screen: loading on or off, a whole
 * UI model, or just the name or primary device. It also has three launches, each carrying the
 * values the next screen starts from.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view

import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientProfileSettingsPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientProfileSettingsUiModel

interface AmbientProfileSettingsView : AlarmView<AmbientProfileSettingsPresenter> {
    fun updateLoading(loading: Boolean)
    fun updateUi(uiModel: AmbientProfileSettingsUiModel)
    fun updatePrimaryDevice(primaryDeviceName: String)
    fun updateName(name: String)
    fun launchPrimaryDeviceFragment(primaryDeviceName: String)
    fun launchLoginInfoFragment(careReceiverId: Int, userName: String, email: String)
    fun launchPrimaryLocationFragment(careReceiverId: Int, nickname: String)
}
