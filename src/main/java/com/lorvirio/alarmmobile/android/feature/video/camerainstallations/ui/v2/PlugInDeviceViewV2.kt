/*
 * Declares the single callback a plug-in step presenter uses to move on to LED status
 * verification.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui.BaseInstallationViewV2

interface PlugInDeviceViewV2 : BaseInstallationViewV2 {
    fun launchVerifyLedStatusFragment()
}
