package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject

/**
 * The analytics card's state from the dashboard: the overlay to show over it (null when the value
 * is unknown) and when its data was last transferred.
 */
data class BaaCardInfo(
    val overlay: BaaOverlayType?,
    val timestamp: String?
)
