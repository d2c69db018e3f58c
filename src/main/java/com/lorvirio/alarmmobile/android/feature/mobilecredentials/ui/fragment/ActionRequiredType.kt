package com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.fragment

/**
 * The setting or permission the user must deal with before the phone can present its credential:
 * a radio to turn on, a permission to ask for (the first time), or one refused before (asked again
 * through the app's system settings).
 */
enum class ActionRequiredType {
    ENABLE_NFC,
    ENABLE_BLUETOOTH,
    REQUEST_BLUETOOTH_PERMISSION,
    BLUETOOTH_PERMISSION_NOT_GRANTED,
    ENABLE_LOCATION,
    REQUEST_LOCATION_PERMISSION,
    LOCATION_PERMISSION_NOT_GRANTED
}
