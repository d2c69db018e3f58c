/*
 * Declares the calls the presenter makes into the access point screen: filling in the Wi‑Fi name,
 * swapping step text for specific models, opening Wi‑Fi settings in two ways, toggling Wi‑Fi as
 * the default network, ending the loading state and advancing.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PrerequisiteInstallationInfoWrapper
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.DeviceAccessPointPresenter

interface DeviceAccessPointView : CameraInstallationView<DeviceAccessPointPresenter> {
    fun setWifiName(wifiName: String)

    fun updateWifiStepDescForSkybell()

    fun updateWifiStepDescForW115C()

    fun launchConnectingCameraScreen(infoWrapper: PrerequisiteInstallationInfoWrapper)

    fun showWifiSettingsPanel()

    fun gotoDeviceWifiSettingsScreen()

    fun hideLoading()

    fun setWifiAsDefaultNetwork()

    fun removeWifiAsDefaultNetwork()
}
