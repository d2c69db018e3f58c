package com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.model.state

/**
 * Whether the app may use the phone's location, which Bluetooth readers need: location turned
 * off, the permission not granted, or available.
 */
enum class LocationState {
    LOCATION_NOT_ENABLED,
    LOCATION_PERMISSION_DENIED,
    LOCATION_AVAILABLE
}
