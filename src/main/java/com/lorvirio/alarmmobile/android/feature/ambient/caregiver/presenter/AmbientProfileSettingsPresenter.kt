package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverDetailInfoClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientProfileSettingsView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives a care recipient's settings: their login, primary device and primary place.
 */
interface AmbientProfileSettingsPresenter : AlarmPresenter<AmbientProfileSettingsView, AmbientCareGiverDetailInfoClient> {
    fun primaryDeviceRowClicked()
    fun loginRowClicked()
    fun primaryLocationRowClicked()
}
