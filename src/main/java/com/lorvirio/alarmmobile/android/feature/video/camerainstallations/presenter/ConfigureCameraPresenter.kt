/*
 * Declares the contract for the installation progress page's presenter, typed with a
 * ConfigureCameraView and a ConfigureCameraClient. It takes the page's taps, its dialog answers
 * and updates to the cameras being installed.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import android.widget.ImageView
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.ConfigureCameraClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.ConfigureCameraView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * The page that lists the cameras being installed and polls their progress. The list's rows call
 * back through onNextClicked, onStatusIconClicked, clearImage and loadUrl.
 */
interface ConfigureCameraPresenter : AlarmPresenter<ConfigureCameraView, ConfigureCameraClient> {
    fun onCloseClicked()

    fun onInstallAnotherDeviceClicked()

    /**
     * position is the index of the tapped row in the list. onStatusIconClicked takes its position
     * the same way.
     */
    fun onNextClicked(position: Int)

    fun onStatusIconClicked(position: Int)

    fun clearImage(imageView: ImageView)

    fun loadUrl(imageView: ImageView, url: String)

    fun wantToCloseProgressPageClicked()

    fun returnToConnectToNetworkPageClicked()

    fun updateDeviceList(camera: SharedInstallingCamera)

    /**
     * The two flags travel with the error message and say whether restarting or retrying the
     * installation is open.
     */
    fun failMostRecentInstallingCamera(errorMessage: String, canRestartInstallation: Boolean, canRetryInstallation: Boolean)

    fun onDialogRetryButtonClicked(errorMessage: String)
}
