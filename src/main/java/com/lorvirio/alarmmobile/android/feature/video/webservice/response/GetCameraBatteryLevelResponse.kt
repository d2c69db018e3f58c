package com.lorvirio.alarmmobile.android.feature.video.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A battery camera's charge in percent, and the status of the camera's reply to the request.
 */
@JsonClass(generateAdapter = true)
class GetCameraBatteryLevelResponse(
    @Json(name = "BatteryLevel")
    val batteryLevel: Int,
) : BaseResponse() {

    var cameraRequestStatus: Int = 0
}
