/*
 * Device kinds stored by name in lock-screen control preferences, so renaming a constant breaks
 * saved values.
 */
package com.lorvirio.alarmmobile.android.feature.devicecontrols.businessobject

enum class DeviceControlDeviceTypeEnum {
    SCENE,
    LOCK,
    THERMOSTAT,
    LIGHT,
    GARAGE_DOOR
}
