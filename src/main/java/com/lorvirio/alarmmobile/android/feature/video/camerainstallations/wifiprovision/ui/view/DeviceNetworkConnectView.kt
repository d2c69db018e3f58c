/*
 * Lists the calls a presenter can make on the device network connect screen: redraw from a
 * DeviceNetworkConnectUiState, show the no-connection dialog, close, or navigate to another
 * screen.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.view

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui.BaseInstallationViewV2
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.DeviceNetworkConnectUiState

interface DeviceNetworkConnectView: BaseInstallationViewV2 {

    fun updateUiFromState(uiState: DeviceNetworkConnectUiState)

    fun showNoConnectionDialog()

    fun closeFragment()

    fun launchInstallationScreen()

    fun launchDestinationScreen(destination: String?, bundle: Bundle?)
}
