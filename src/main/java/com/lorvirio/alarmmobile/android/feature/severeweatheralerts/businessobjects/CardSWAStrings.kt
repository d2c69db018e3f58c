package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.businessobjects

/**
 * The severe weather alert card's texts, resolved by the card so the presenter can build its
 * labels without a Context; the "until" and warning texts take a formatted time.
 */
data class CardSWAStrings(
    val silenceAlert: String,
    val alertSilenced: String,
    val alertsSilencedUntil: String,
    val pauseAlertsFourHours: String,
    val alertsPausedUntil: String,
    val warningIssued: String,
    val warningUntil: String
)
