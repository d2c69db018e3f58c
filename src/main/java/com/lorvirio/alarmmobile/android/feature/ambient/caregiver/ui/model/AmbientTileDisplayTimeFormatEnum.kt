package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model

/**
 * How long ago an event on an ambient tile happened, as the unit its text is written in.
 */
enum class AmbientTileDisplayTimeFormatEnum {
    LESS_THAN_A_MINUTE_AGO,
    X_MINUTES_AGO,
    X_HOURS_AGO,
    YESTERDAY,
    X_DAYS_AGO
}
