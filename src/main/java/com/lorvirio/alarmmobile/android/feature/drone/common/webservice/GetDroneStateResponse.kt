package com.lorvirio.alarmmobile.android.feature.drone.common.webservice

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response object that can contain a drone state.
 */
@JsonClass(generateAdapter = true)
data class GetDroneStateResponse(@Json(name = "ErrorCode") val errorCode: Int?, @Json(name = "DroneState") val state: DroneStateDataModel?) : BaseResponse()
