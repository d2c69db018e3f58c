/*
 * Presenter for the camera plug-in step, adding a Next-button handler to the base installation
 * presenter.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter.BaseInstallationPresenterV2

interface PlugInDevicePresenterV2 : BaseInstallationPresenterV2 {

    fun onNextButtonClicked()
}
