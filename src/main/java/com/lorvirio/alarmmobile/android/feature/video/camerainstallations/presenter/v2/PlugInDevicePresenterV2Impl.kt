/*
 * Drives the camera plug-in step. It inherits view attachment from the base installation presenter
 * and moves the flow on to the LED status check when Next is pressed.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.dependencyprovider.BaseInstallationDependencyProvider
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter.BaseInstallationPresenterV2Impl
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.CurrentlySelectedDevice
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.PlugInDeviceViewV2
import com.lorvirio.alarmmobile.api.AlarmApplication

class PlugInDevicePresenterV2Impl(
    alarmApplication: AlarmApplication,
    currentlySelectedDevice: CurrentlySelectedDevice,
    dependencyProvider: BaseInstallationDependencyProvider = BaseInstallationDependencyProvider()
) : BaseInstallationPresenterV2Impl<PlugInDeviceViewV2>(alarmApplication, currentlySelectedDevice, dependencyProvider),
    PlugInDevicePresenterV2 {

    /**
     * Empty, so this step starts no flow collection job.
     */
    override fun initializeFlowCollectionJob() {

    }

    override fun onNextButtonClicked() {
        // Does nothing if no view is attached, because the view reference is nullable.
        currentView?.launchVerifyLedStatusFragment()
    }
}
