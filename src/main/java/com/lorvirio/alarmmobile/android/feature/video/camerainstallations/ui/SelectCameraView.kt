/*
 * Declares the calls a presenter uses to drive the camera model selection screen: navigating to
 * installation, barcode scanning, ONVIF discovery and best practices, switching between the model
 * grid and the no-tutorials state, and showing loading and user messages. Implementers render and
 * navigate, while the presenter makes the decisions.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.SelectCameraModelPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface SelectCameraView : AlarmView<SelectCameraModelPresenter> {
    fun navigateToInstallationFlow(macAddress: String)
    fun showUiMessage(message: String)
    fun navigateToDeviceInstallation(installableModel: InstallableModel)
    fun navigateToBarCodeScanner()
    fun showCameraModels(cameraModels: List<InstallableModel>)
    fun showNoInstallationTutorials()
    fun showOnvifDiscoveryLayout(bestPracticesUrl: String)
    fun disableOnvifDiscoveryFlow()
    fun hideOnvifDiscoverLayout()
    fun hideLoading()
    fun navigateToOnvifBestPractices(bestPracticesUrl: String)
    fun navigateToDiscoverOnvifCameras()
    fun showMaximumCamerasReachedSnackbar()
    fun showEmptyMacDialog()
}
