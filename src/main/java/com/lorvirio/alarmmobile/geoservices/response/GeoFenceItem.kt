package com.lorvirio.alarmmobile.geoservices.response

/**
 * One place (geofence): a circle of [insideRadiusMeters] around its center.
 */
class GeoFenceItem {
    var fenceId: Long = -1L
    var fenceName: String = ""
    var centerLatitude: Double = 0.0
    var centerLongitude: Double = 0.0
    var insideRadiusMeters: Int = 0

    /**
     * The radius of the fence's outer ring, in meters: a crossing counts once the phone is past it.
     */
    var outsideRadiusMeters: Int = 0

    /**
     * The kind of place, as the server numbers it.
     */
    var fenceType: Int = 0

    /**
     * The system the fence belongs to.
     */
    var customerId: Int = 0

    /**
     * True for the fence around the home address of the system.
     */
    var isHome: Boolean = false
}
