/*
 * Reads the alternate-security-provider flag, returning it only for a
 * GetCameraInstallationInfoResponse and false for every other BaseInstallationInfoResponse
 * subtype.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.BaseInstallationInfoResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetCameraInstallationInfoResponse

val BaseInstallationInfoResponse.useAlternateSecurityProvider: Boolean get() =
    (this as? GetCameraInstallationInfoResponse)?.useAlternateSecurityProvider ?: false
