package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The installation progress of the non-camera devices being installed.
 */
@JsonClass(generateAdapter = true)
data class GetDeviceInstallationProgressResponse(
    @Json(name = "InstallingDevices")
    val devices: List<InstallingDevice> = emptyList()
) : BaseResponse()
