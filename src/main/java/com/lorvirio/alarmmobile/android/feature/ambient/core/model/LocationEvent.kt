package com.lorvirio.alarmmobile.android.feature.ambient.core.model

import java.util.TimeZone
import java.util.concurrent.TimeUnit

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

    /**
     * When, as the timeline chart's x value: milliseconds into its day in the device's time zone,
     * which a float holds to the millisecond (whole epoch milliseconds it rounds to about two
     * minutes).
     */
    val locationTs: Float
        get() = ((timeStamp + TimeZone.getDefault().getOffset(timeStamp)) % TimeUnit.DAYS.toMillis(1)).toFloat()

    val locationAccuracy: Double
        get() = radiusMeterValue
}
