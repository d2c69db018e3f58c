package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter.BaseInstallationPresenterV2
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.CameraScanResult

/**
 * Presenter interface for connecting to a BLE device
 */
internal interface BleDeviceConnectPresenter : BaseInstallationPresenterV2 {

    /**
     * Called when the back button is pressed.
     */
    fun onBackButtonPressed()

    /**
     * Called so the presenter can set the device it's trying to attempt connection with.
     * @param connectingBleDevice The [CameraScanResult] the user is connecting to
     */
    fun setConnectingBleDevice(connectingBleDevice: CameraScanResult)
}
