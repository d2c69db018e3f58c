package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model

/**
 * One history entry: the device's Wi-Fi signal strength (percent; null when it had no reading) at utcTimestamp.
 */
data class SignalStrengthHistoryItem(
    val signalStrength: Int?,
    val utcTimestamp: Long,
)
