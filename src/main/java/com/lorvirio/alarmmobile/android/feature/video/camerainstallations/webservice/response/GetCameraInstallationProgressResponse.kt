package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallingCamera
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * A class representing the response body when requesting the InstallationProgress endpoint.
 */
data class GetCameraInstallationProgressResponse(
        var canInstallAnotherDevice: Boolean = true,
        var installingCameras: Map<String, InstallingCamera> = emptyMap()) : BaseResponse()
