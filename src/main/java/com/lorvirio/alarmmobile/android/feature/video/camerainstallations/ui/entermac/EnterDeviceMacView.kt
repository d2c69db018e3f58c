package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.entermac

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.CameraInstallationView

/**
 * The page where the MAC address of a device is typed or scanned.
 */
interface EnterDeviceMacView : CameraInstallationView<EnterDeviceMacPresenter> {
    fun showEmptyMacDialog()

    fun showInvalidMacDialog()

    fun navigateToSearchForMac(macAddress: String)

    fun navigateToLedTutorial(model: InstallableModel)

    fun navigateToQrScanner()
}
