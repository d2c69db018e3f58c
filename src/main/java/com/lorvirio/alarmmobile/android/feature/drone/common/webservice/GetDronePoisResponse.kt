/*
 * Holds a drone points-of-interest reply: the required Pois list plus the shared reply fields
 * inherited from BaseResponse.
 */
package com.lorvirio.alarmmobile.android.feature.drone.common.webservice

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDronePoisResponse(
    @Json(name = "Pois") val pois: List<DronePoiDataModel>
) : BaseResponse()
