package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Answer of GetPrimaryAssociatedVideoDeviceId: the camera linked to a device, 0 when there is none.
 */
@JsonClass(generateAdapter = true)
class GetPrimaryAssociatedVideoDeviceIdResponse(
    @Json(name = "PrimaryAssociatedVideoDeviceId")
    val primaryAssociatedVideoDeviceId: Int = 0
) : BaseResponse()
