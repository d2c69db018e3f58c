/*
 * Callbacks from playback settings to the view: date selection and date text as timestamps, the
 * date picker's minimum, maximum and current dates, and filling the speed spinner, where the
 * current speed may be null.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SupportedPlaybackSpeedV2
import java.util.Date

interface ISettingsManagerListener {
    // region Date Picker

    fun onDateSelected(timestamp: Long)
    fun onDateTextChanged(timestamp: Long)
    fun onShowDatePickerDialog(minDate: Date, maxDate: Date, currentDate: Date)

    // endregion

    // region Playback Speed

    fun onInitPlaybackSpeedSelectionSpinner(supportedPlaybackSpeeds: List<SupportedPlaybackSpeedV2>, currentSpeed: SupportedPlaybackSpeedV2?)

    // endregion
}
