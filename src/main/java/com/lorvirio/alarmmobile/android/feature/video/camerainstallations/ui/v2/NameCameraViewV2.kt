/*
 * Lists the callbacks a name-camera presenter uses to drive its screen: loading, name error, Next
 * button state, length counter and moving on to the plug-in step.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui.BaseInstallationViewV2

interface NameCameraViewV2 : BaseInstallationViewV2 {
    fun hideLoading()
    fun showDeviceNameError(errorMessage: String)
    fun hideDeviceNameError()
    fun disableNextButton()
    fun enableNextButton()
    fun launchPluginDeviceFragment()
    fun updateDeviceNameLengthCounter(deviceNameLength: Int)
}
