package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The smallest, largest and default fence radius the service accepts, in meters.
 */
class GetGeoFenceRadiusSizeSettingsResponse : BaseResponse() {
    var minRadius: Double = 0.0
    var maxRadius: Double = 0.0
    var defaultRadius: Double = 0.0
}
