package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * A page of the steps shown after a camera is installed (notifications, peek-in, recording
 * schedule...). Each step is one page; the presenter moves on to the next one or ends the steps.
 */
interface BasePostInstallationStepView<P : AlarmPresenter<*, *>?> : CameraInstallationView<P> {
    /**
     * Opens the step at position of camera's post-installation steps.
     */
    fun launchNextPostInstallationStep(camera: SharedInstallingCamera, position: Int)

    /**
     * The camera's steps are done: back to the list of installing cameras.
     */
    fun finishPostInstallation()
}
