package com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response

/**
 * One event a care receiver's device reported, as the events summary lists it ("e"): its kind
 * ([eventType]: 1 steps, 2 battery, 3 feeling, 4 location), when (milliseconds since the epoch),
 * a value (steps, battery percent or feeling 1..3), a state (the battery's charging state) and,
 * for a location, the position and its accuracy in metres.
 */
data class AmbientEventItem(
    val eventType: Int = 0,
    val timestamp: Long = 0L,
    val value: Int = 0,
    val state: Int = 0,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val accuracy: Double = 0.0
) {
    companion object {
        const val STEPS = 1
        const val BATTERY = 2
        const val FEELING = 3
        const val LOCATION = 4
    }
}
