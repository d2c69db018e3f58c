package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response data when querying for ONVIF camera installation info.
 */
@JsonClass(generateAdapter = true)
data class GetONVIFInstallationInfoResponse(
    @param:Json(name = "HasAtLeastOneSvrSupportingONVIF")
    val hasAtLeastOneSvrSupportingONVIF: Boolean,
    @param:Json(name = "BestPracticesUrl")
    val bestPracticesUrl: String,
    @param:Json(name = "HasReachedMaximumCameraLimit")
    val hasReachedMaximumCameraLimit: Boolean
) : BaseResponse()
