package com.lorvirio.alarmmobile.android.feature.sensor

/**
 * The role a sensor plays that changes how its events read.
 */
enum class DeviceRoleEnum {
    DRIVEWAY_SENSOR,
    PULL_APART_SENSOR
}
