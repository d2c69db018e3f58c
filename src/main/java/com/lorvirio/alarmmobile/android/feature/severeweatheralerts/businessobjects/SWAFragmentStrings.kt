package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.businessobjects

/**
 * The severe weather alert screen's texts, resolved by the screen so the presenter can build its
 * labels without a Context. The "until", "issued on" and range texts take formatted times.
 */
data class SWAFragmentStrings(
    val alertSilencedUntil: String,
    val alertsPausedUntil: String,
    val pauseAlertsFourHours: String,
    val silenceAlertsFourHours: String,
    val silenceAlert: String,
    val enableAlerts: String,
    val alertIssuedOn: String,
    val alertStartToEnd: String
)
