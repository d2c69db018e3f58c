package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Sends requests to retrieve authorized camera models
 */
interface SelectCameraModelClient : AlarmClient {

    /**
     * Both parameters have empty defaults, so callers may omit them; the implementation passes
     * them unchanged into the request.
     */
    fun sendGetAuthorizedCameraModelsRequest(
        videoTypes: List<Int> = emptyList(),
        modelName: String = ""
    )

    /**
     * Retrieves device information needed for onvif installation
     */
    fun sendGetONVIFInstallationInfoRequest()

    /**
     * Retrieves the list of supported device models
     */
    fun sendGetAuthorizedDeviceModelsRequest()
}
