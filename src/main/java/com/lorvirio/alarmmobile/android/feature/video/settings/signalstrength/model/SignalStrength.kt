package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model

/**
 * Data class used by feature layer to represent the [signalStrength] of a device and the
 * [lastUpdatedUtcTimestamp] in the UTC time zone when the strength was polled
 */
data class SignalStrength(
    val signalStrength: Int,
    val lastUpdatedUtcTimestamp: Long,
)
