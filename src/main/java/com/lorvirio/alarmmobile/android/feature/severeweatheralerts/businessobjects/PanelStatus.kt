package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.businessobjects

/**
 * How the panel treats severe weather alerts: whether they are on, whether the panel can silence
 * a sounding alert, and until when alerts are paused (empty when they aren't).
 */
data class PanelStatus(
    var alertsEnabled: Boolean = true,
    var canBeSilenced: Boolean = false,
    var alertsPausedUntil: String = ""
)
