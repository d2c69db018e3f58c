package com.lorvirio.alarmmobile.android.feature.ambient.core.model

/**
 * How the care receiver said they feel (1 bad, 2 ok, 3 good; 0 not reported) and when, in
 * milliseconds since the epoch.
 */
data class FeelingEvent(
    val feelingStatus: Int = 0,
    val feelingTimestamp: Long = 0L
)
