package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.businessobjects

/**
 * The current severe weather alert: its title and description, and the times (as the server
 * sends them) it is valid from and until and it is silenced until; empty when not set.
 */
data class SevereWeatherAlertInfo(
    var title: String = "",
    var description: String = "",
    var validFrom: String = "",
    var validUntil: String = "",
    var silencedUntil: String = ""
)
