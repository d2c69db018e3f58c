package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.bussinessobject.AmbientLocationStateEnum

/**
 * The location tile of a care receiver's device: where they are (state, status text, the place's
 * name), when that was, the map's centre and the position's accuracy.
 */
class AmbientLocationTileItem {
    var locationState: AmbientLocationStateEnum = AmbientLocationStateEnum.UNKNOWN
    var locationStatus: String = ""
    var fenceName: String = ""
    var relativeTime: String = ""
    var relativeTimeAccessibilityText: String = ""
    var locationAccuracy: Double = 0.0
    var primaryFenceAssigned: Boolean = false

    private var centerLatitude = 0.0
    private var centerLongitude = 0.0

    val mapCenterLatitude: Double
        get() = centerLatitude

    val mapCenterLongitude: Double
        get() = centerLongitude

    val isPrimaryFenceAssigned: Boolean
        get() = primaryFenceAssigned

    fun setMapCenterLatitude(latitude: Double) {
        centerLatitude = latitude
    }

    fun setMapCenterLongitude(longitude: Double) {
        centerLongitude = longitude
    }
}
