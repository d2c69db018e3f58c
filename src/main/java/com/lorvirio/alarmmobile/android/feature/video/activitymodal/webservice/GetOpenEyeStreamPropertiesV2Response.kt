/*
 * Holds the OpenEye stream response, whose one declared field is read from the JSON name
 * OespStreamEndpoint; JsonClass has Moshi generate its adapter, and the class extends
 * BaseResponse.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model.OpenEyeStreamPropertiesDataModel
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetOpenEyeStreamPropertiesV2Response(@Json(name = "OespStreamEndpoint") val openEyeStreamProperties: OpenEyeStreamPropertiesDataModel) : BaseResponse()
