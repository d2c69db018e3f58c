package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model

/**
 * A map centre: latitude and longitude.
 */
data class AmbientLocationMapPosition(
    val lat: Double = 0.0,
    val long: Double = 0.0
)
