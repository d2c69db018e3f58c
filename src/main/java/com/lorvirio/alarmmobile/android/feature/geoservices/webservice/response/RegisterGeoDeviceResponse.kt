package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * This phone registered as a geo device: the password its geofence requests carry and its home
 * fence. Read from JSON by [RegisterGeoDeviceResponseJsonAdapter].
 */
@JsonClass(generateAdapter = true)
class RegisterGeoDeviceResponse : BaseResponse() {
    var geoDevicePassword: String = ""
    var geoFenceId: Long = -1L
}
