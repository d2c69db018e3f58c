package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * This phone now reports its location for the selected system: the password its geofence
 * requests carry and the home fence, with its street address.
 */
class StartTrackingPhoneResponse : BaseResponse() {
    var geoDevicePassword: String = ""
    var geoFenceId: Long = -1L
    var geoFenceLatitude: Double = 0.0
    var geoFenceLongitude: Double = 0.0
    var streetAddress: String? = null
}
