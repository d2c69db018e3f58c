/*
 * Holds a drone missions reply: the required Missions list plus the shared reply fields it
 * inherits from BaseResponse.
 */
package com.lorvirio.alarmmobile.android.feature.drone.common.webservice

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDroneMissionsResponse(
    @Json(name = "Missions") val missions: List<DroneMissionDataModel>
) : BaseResponse()
