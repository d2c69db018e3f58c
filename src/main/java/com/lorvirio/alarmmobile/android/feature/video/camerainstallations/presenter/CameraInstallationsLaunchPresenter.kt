package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamerasHelper
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.CameraInstallationsLaunchClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.CameraInstallationsLaunchView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface CameraInstallationsLaunchPresenter : AlarmPresenter<CameraInstallationsLaunchView, CameraInstallationsLaunchClient> {
    /**
     * Opens the first installation page on the first call, and leaves the installation on later
     * ones (the user came back to this page).
     */
    fun launchOrLeaveInstallations(cameraInstallationHelper: SharedInstallingCamerasHelper)
}
