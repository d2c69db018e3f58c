/*
 * Holds the parsed reply to a light state query: the server's IsOn flag plus the fields
 * BaseResponse carries.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.light.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCameraLightStateResponse(
    @Json(name="IsOn")
    val isOn: Boolean
): BaseResponse()
