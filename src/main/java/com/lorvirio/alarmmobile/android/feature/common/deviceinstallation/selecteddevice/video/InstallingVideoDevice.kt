/*
 * Adds the video-only setters an installation flow needs on top of CurrentlySelectedDevice: a
 * camera identifier, the AP fallback flag and the installation mode.
 */
package com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.video

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.CurrentlySelectedDevice
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallationModeEnum

interface InstallingVideoDevice : CurrentlySelectedDevice {
    fun setIdentifier(identifier: String)
    /**
     * Records whether setup dropped back to AP installation for the current camera.
     */
    fun setWasFallenBackToApInstallation(wasFallenBack: Boolean)
    fun updateInstallationModeEnum(installationModeEnum: InstallationModeEnum)
}
