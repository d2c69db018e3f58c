package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model

/**
 * A battery report of the care receiver's device: the level in percent, the charging state
 * (1 charging, 2 full, 0 discharging) and when (milliseconds since the epoch).
 */
data class BatteryEvent(
    val batteryLevel: Int = 0,
    val batteryState: Int = 0,
    val timestamp: Long = 0L
)
