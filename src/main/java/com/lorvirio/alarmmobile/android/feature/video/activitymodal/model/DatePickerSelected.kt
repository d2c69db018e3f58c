package com.lorvirio.alarmmobile.android.feature.video.activitymodal.model

/**
 * The date and time picked in the video modal's date picker. -1 marks a field that was not
 * picked (see takeIfKnownElse), so a fresh instance leaves the playing date as it is.
 */
data class DatePickerSelected(
    val year: Int = -1,
    val month: Int = -1,
    val day: Int = -1,
    val hour: Int = -1,
    val minute: Int = -1
)
