package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model

/**
 * The time an ambient tile shows: its format and, for the minute, hour and day formats, how many
 * of those units have passed (whole minutes or hours, or calendar days).
 */
data class AmbientTileDisplayTimeModel(
    val displayTimeFormat: AmbientTileDisplayTimeFormatEnum,
    val unitsOfTimePassed: Number = 0
)
