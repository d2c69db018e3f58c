package com.lorvirio.alarmmobile.android.feature.video.live.light.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The camera light's state after a change was asked for. "IsOn" must be present and non-null; the other fields come
 * from BaseResponse.
 */
@JsonClass(generateAdapter = true)
data class SetCameraLightStateResponse(
    @Json(name = "IsOn")
    val isOn: Boolean
) : BaseResponse()
