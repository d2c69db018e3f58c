/*
 * Declares the contract for the access point page's presenter, typed with DeviceAccessPointView
 * and no client. It takes the Wi-Fi settings and Next taps.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.DeviceAccessPointView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface DeviceAccessPointPresenter : AlarmPresenter<DeviceAccessPointView, AlarmNoClient> {
    fun onWifiSettingsButtonClicked()

    fun onNextButtonClicked()
}
