package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetDeviceNameValidationRegExInfoResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Fetches the rule a new device name must follow.
 */
interface NameDeviceValidationRegexInfoClient : AlarmClient {

    /**
     * Suspends until the server answers for the given model.
     */
    suspend fun doGetDeviceNameValidationRegExInfoRequest(modelName: String): GetDeviceNameValidationRegExInfoResponse
}
