package com.lorvirio.alarmmobile.android.feature.ambient.core.model

/**
 * One reported position of the care receiver: where, how accurate (metres) and when
 * (milliseconds since the epoch; -1 when unknown). The timeline chart places it by [locationTs].
 */
data class LocationEvent(
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val radiusMeterValue: Double = 0.0,
    val timeStamp: Long = -1L
) {
    val long: Double
        get() = lng

    /** When, as the timeline chart's x value. */
    val locationTs: Float
        get() = timeStamp.toFloat()

    val locationAccuracy: Double
        get() = radiusMeterValue
}
