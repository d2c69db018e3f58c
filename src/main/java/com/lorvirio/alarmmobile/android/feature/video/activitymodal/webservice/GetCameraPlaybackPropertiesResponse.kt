/*
 * Holds the CameraPlaybackProperties block of the reply next to the status fields inherited from
 * BaseResponse; that key must be present and non-null when parsed.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model.CameraPlaybackPropertiesDataModel
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCameraPlaybackPropertiesResponse(
        @Json(name = "CameraPlaybackProperties")
        val cameraPlaybackProperties: CameraPlaybackPropertiesDataModel
) : BaseResponse()
