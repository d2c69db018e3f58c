/*
 * Presenter contract for the camera network-connect step, adding UI and toolbar refresh plus
 * handlers for the re-enter-password and choose-another-network buttons.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter.BaseInstallationPresenterV2

interface DeviceNetworkConnectPresenter : BaseInstallationPresenterV2 {
    fun updateUiState()
    fun updateToolbarItemsVisibility()
    fun onReenterPasswordButtonClicked()
    fun onSelectAnotherNetworkButtonClicked()
}
