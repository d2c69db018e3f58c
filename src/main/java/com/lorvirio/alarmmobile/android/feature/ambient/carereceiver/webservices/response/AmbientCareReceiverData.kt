/*
 * Holds the care receiver fields of a response on top of BaseResponse, and Moshi maps the
 * capitalised JSON keys onto them.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response

import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientCareReceiverPermissions
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AmbientCareReceiverData : BaseResponse() {

  @Json(name = "AmbientCareReceiverId")
  var ambientCareReceiverId: Int = 0

  @Json(name = "AmbientCareReceiverDeviceRegistrationStatus")
  var deviceRegistrationStatus: Int = 0

  /**
   * Starts as an empty AmbientCareReceiverPermissions, so an instance built without this key still
   * holds an object here.
   */
  @Json(name = "AmbientCareReceiverPermissions")
  var ambientCareReceiverPermissions: AmbientCareReceiverPermissions = AmbientCareReceiverPermissions()
}
