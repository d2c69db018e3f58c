package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model

/**
 * Data class used by feature layer to represent the [isOnline] status (true if device is online)
 * of a device and the [lastUpdatedUtcTimestamp] in the UTC time zone when the status was polled
 */
data class DeviceStatus(
    val isOnline: Boolean,
    val lastUpdatedUtcTimestamp: Long,
)
