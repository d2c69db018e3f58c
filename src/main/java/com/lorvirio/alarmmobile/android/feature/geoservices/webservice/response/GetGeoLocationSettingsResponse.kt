package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * This phone's geo-services state for the selected system: whether it reports its location
 * (subscribed) and whether that is paused, and the home fence with its street address.
 */
class GetGeoLocationSettingsResponse : BaseResponse() {
    var selfSubscribedToGeoLocation: Boolean = false
    var selfPausedGeoLocation: Boolean = false
    var geoFenceId: Long = -1L
    var geoFenceLatitude: Double = 0.0
    var geoFenceLongitude: Double = 0.0
    var streetAddress: String? = null
}
