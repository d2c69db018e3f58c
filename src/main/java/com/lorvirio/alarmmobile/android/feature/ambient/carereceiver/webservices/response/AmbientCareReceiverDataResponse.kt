/*
 * Wraps the care receiver data under the "AmbientCareReceiverData" key of a BaseResponse; the
 * field starts as a fresh instance, so it holds defaults rather than null.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AmbientCareReceiverDataResponse : BaseResponse() {

  @Json(name = "AmbientCareReceiverData")
  var ambientCareReceiverData: AmbientCareReceiverData = AmbientCareReceiverData()

}
