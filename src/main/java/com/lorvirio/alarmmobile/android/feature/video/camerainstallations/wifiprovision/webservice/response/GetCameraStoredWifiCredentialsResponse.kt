package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.StoredWifiCredentials
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Wi-Fi credentials stored for the customer's networks, offered when provisioning a camera.
 */
@JsonClass(generateAdapter = true)
data class GetCameraStoredWifiCredentialsResponse(
    @Json(name = "StoredWifiCredentials")
    val storedWifiCredentials: List<StoredWifiCredentials> = emptyList()
) : BaseResponse()
