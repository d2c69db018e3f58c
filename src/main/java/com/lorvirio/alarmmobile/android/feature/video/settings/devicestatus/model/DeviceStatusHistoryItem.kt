/*
 * Holds one polled device status entry: a UTC timestamp and an online flag.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model

data class DeviceStatusHistoryItem(
    val utcTimestamp: Long,
    val isOnline: Boolean,
)
