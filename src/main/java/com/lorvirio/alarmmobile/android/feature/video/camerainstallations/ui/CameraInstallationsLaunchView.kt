/*
 * Declares the navigation the launch presenter asks of its page: the polling page, with or without
 * cameras already installed from the web, the connected-devices or model-selection page for a list
 * of video device types, an installation for a known model, the model picker with an error or with
 * no cameras, or leaving.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraInstalledFromWeb
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.CameraInstallationsLaunchPresenter

/**
 * The entry page of camera installation, which only opens the first real page or leaves.
 */
interface CameraInstallationsLaunchView : CameraInstallationView<CameraInstallationsLaunchPresenter> {
    fun launchPollingPage()

    fun launchPollingPageWithInstalledCameras(installedCameras: ArrayList<CameraInstalledFromWeb>)

    fun launchConnectedDevicesPage(videoDeviceTypes: ArrayList<Int>)

    fun launchSelectModelPage(videoDeviceTypes: ArrayList<Int>)

    fun leaveCameraInstallations()

    fun launchCameraInstallationFragmentWithOrWithoutPreInstallation(cameraModel: CameraModel)

    fun launchSelectCameraModelFragment(errorString: String)

    fun launchSelectCameraModelFragmentNoCameras()
}
