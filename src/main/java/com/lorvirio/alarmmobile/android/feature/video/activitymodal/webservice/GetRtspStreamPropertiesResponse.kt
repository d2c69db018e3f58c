/*
 * Holds the parsed GetRtspStreamProperties reply, where the RtspStreamProperties JSON object
 * becomes a required, non-null constructor property.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model.RtspStreamPropertiesDataModel
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetRtspStreamPropertiesResponse(
        @Json(name = "RtspStreamProperties") val rtspStreamProperties: RtspStreamPropertiesDataModel
) : BaseResponse()
