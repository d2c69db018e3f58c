package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.businessonject

/**
 * The location permission this phone holds, as the AppLocationServices device property sends it.
 */
enum class AmbientLocationPermissionPropertyValueEnum(val value: String) {
    NEVER("0"),
    WHILE_USING_THE_APP("1"),
    ALWAYS("2")
}
