package com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.CameraPlaybackProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.DatePickerSelected
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.DatePickerSelection
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.IStreamProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.PlaybackSpeedSelection
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SupportedPlaybackSpeedV2
import java.util.Calendar
import java.util.Date

/**
 * Handle all actions that involve the [DatePickerSelection] and [PlaybackSpeedSelection] classes.
 *
 * @param managerListener [ISettingsManagerListener] instance of fragment that implements this interface to communicate
 * with the manager through callbacks
 */
class SettingsManager(private val managerListener: ISettingsManagerListener) {

    /**
     * Both selections live for the lifetime of this manager. Camera changes reset them through
     * onUserCameraSelected instead of replacing them.
     */
    private var datePickerSelection = DatePickerSelection()
    private var playbackSpeedSelection = PlaybackSpeedSelection()

    /**
     * Called when a new camera is selected by the user.
     */
    fun onUserCameraSelected(){
        // Both selections reset together so that date and speed state never carry over from the
        // previous camera.
        datePickerSelection.onUserCameraSelected()
        playbackSpeedSelection.onUserCameraSelected()
    }

    /**
     * Show the date picker dialog limited to the earliest and latest dates of the camera, if its properties
     * are loaded.
     */
    fun onDateButtonClicked() = datePickerSelection.getCameraProperties()?.let {
            // Returns null and shows no dialog until onPlaybackPropertiesLoaded has set
            // cameraProperties.
            managerListener.onShowDatePickerDialog(
                it.earliestParsedDate,
                it.latestParsedDate,
                datePickerSelection.buildPickerDeviceDate()
            )
        }

    /**
     * Handle the date and time selected when the user chooses a date and a time.
     *
     * @param bundle - Bundle with the information about the date and the time selected.
     */
    fun onDateAndTimeSelected(bundle: Bundle?) {
        // A null bundle is ignored, and no listener callbacks fire.
        bundle?.let {
            // This must be assigned first because buildDateTimeMilliseconds reads the new
            // selection for both callbacks.
            datePickerSelection.setDatePickerSelected(loadDatePickerDateFromArgs(bundle))
            managerListener.onDateSelected(datePickerSelection.buildDateTimeMilliseconds())
            managerListener.onDateTextChanged(datePickerSelection.buildDateTimeMilliseconds())
        }
    }

    /**
     * Create a new [DatePickerSelected] and set the date and the time using the data of the [Bundle].
     */
    private fun loadDatePickerDateFromArgs(bundle: Bundle): DatePickerSelected {
        // The picker values are shifted by the UTC-to-customer hour difference, which can move the
        // date by one day. The hour and minute are kept.
        return bundle.toCalendar()
            .apply { adjustCalendarWithUtcHourDifference() }
            .let {
                DatePickerSelected(
                    it[Calendar.YEAR],
                    it[Calendar.MONTH],
                    it[Calendar.DATE],
                    it[Calendar.HOUR_OF_DAY],
                    it[Calendar.MINUTE]
                )
            }
    }

    /**
     * Update the playback speed selected when is selected by the user.
     *
     * @param selectedPlaybackSpeed a [SupportedPlaybackSpeedV2]
     */
    fun onPlaybackSpeedSelected(selectedPlaybackSpeed: SupportedPlaybackSpeedV2): Boolean {
        // Returns updatePlaybackSpeed's result unchanged.
        return playbackSpeedSelection.updatePlaybackSpeed(selectedPlaybackSpeed)
    }

    /**
     * Update [DatePickerSelection.cameraProperties] and [PlaybackSpeedSelection.supportedSpeeds]
     * when are loaded with the information from the selected camera
     *
     * @param cameraPlaybackProperties a [CameraPlaybackProperties] with information about the selected camera
     */
    fun onPlaybackPropertiesLoaded(cameraPlaybackProperties: CameraPlaybackProperties){
        datePickerSelection.setCameraProperties(cameraPlaybackProperties)
        playbackSpeedSelection.updateSupportedPlaybackSpeeds(cameraPlaybackProperties.supportedPlaybackSpeeds)
        // This must follow the update because it clears streamName on the speeds just stored. Its
        // return value is unused since the change is in place, so the listener receives speeds
        // with empty stream names.
        playbackSpeedSelection.refactorResponse()
        managerListener.onInitPlaybackSpeedSelectionSpinner(
            supportedPlaybackSpeeds = playbackSpeedSelection.supportedSpeeds,
            currentSpeed = playbackSpeedSelection.selectedSpeed
        )
    }

    /**
     * Set the [DatePickerSelection.streamProperties] when is loaded with the information from the selected camera
     *
     * @param streamProperties a [IStreamProperties] with information about the selected camera
     */
    fun onStreamPropertiesLoaded(streamProperties: IStreamProperties){
        // Only stored. The listener is not notified.
        datePickerSelection.setStreamProperties(streamProperties)
    }

    /**
     * Recreate the previous state when the app was recreated,
     * e.g. device orientation was changed, app was sent to the background
     *
     * @param savedInstanceState a [Bundle] with the previous state
     */
    fun onViewStateRestored(savedInstanceState: Bundle): Boolean {
        // Yields null when the key is absent, and that null is passed straight to
        // updatePlaybackSpeed.
        val playbackSpeed = savedInstanceState.getParcelable<SupportedPlaybackSpeedV2>("SELECTED_CAMERA_PLAYBACK_SPEED")
        return playbackSpeedSelection.updatePlaybackSpeed(playbackSpeed)
    }

    /**
     * Update the [DatePickerSelection] with the current selected date
     *
     * @param currentSelectedDate a [Date] to update in the [DatePickerSelection]
     */
    fun onCurrentSelectedDateUpdated(currentSelectedDate: Date){
        datePickerSelection.onCurrentSelectedDateUpdated(currentSelectedDate)
    }

}
