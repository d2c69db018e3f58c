/*
 * Holds the camera properties, stream properties and the last date-picker selection, and turns
 * that selection into dates for video playback and for showing in the picker.
 * onCurrentSelectedDateUpdated fills datePickerSelected from a picker date read in UTC.
 * buildDateTimeMilliseconds and buildPickerDeviceDate read those fields back. The first builds an
 * epoch time in AlarmDateUtils.timeZone. The second builds a UTC calendar, shifts it by the device
 * hour difference and converts it to the customer time zone. Choosing a new camera drops both
 * property objects but keeps the date selection.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.model

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.adjustCalendarWithDeviceTimezoneHourDifference
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.takeIfKnownElse
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.toCustomerTimezoneDate
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.toUtcTimezoneDate
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import java.util.Calendar
import java.util.Date

/**
 * Keeps track of the selected camera, its stream properties and the date picker selection.
 */
class DatePickerSelection(

    // Playback properties for the selected camera.
    private var cameraProperties: CameraPlaybackProperties? = null,

    // Stream properties for the selected camera.
    private var streamProperties: IStreamProperties? = null,

    // The date picker controls selections
    private var datePickerSelected: DatePickerSelected = DatePickerSelected()

) {

    fun getCameraProperties(): CameraPlaybackProperties? = cameraProperties

    fun setCameraProperties(cameraProperties: CameraPlaybackProperties?) {
        this.cameraProperties = cameraProperties
    }

    fun setStreamProperties(streamProperties: IStreamProperties?) {
        this.streamProperties = streamProperties
    }

    fun setDatePickerSelected(datePickerSelected: DatePickerSelected) {
        this.datePickerSelected = datePickerSelected
    }

    /**
     * Starts from "now" in AlarmDateUtils.timeZone and passes each current calendar field as the
     * alternative to takeIfKnownElse. Calendar.set(year, month, day, hour, minute) leaves seconds
     * and milliseconds at their current values. The later setDateOnTime call reads year, month and
     * day back from the calendar after that set. Months are zero-based, so March is 2.
     */
    private fun buildVideoDate(): Date {
        val video = Calendar.getInstance(AlarmDateUtils.timeZone)
        video.set(
            datePickerSelected.year.takeIfKnownElse(video[Calendar.YEAR]),
            datePickerSelected.month.takeIfKnownElse(video[Calendar.MONTH]),
            datePickerSelected.day.takeIfKnownElse(video[Calendar.DAY_OF_MONTH]),
            datePickerSelected.hour.takeIfKnownElse(video[Calendar.HOUR_OF_DAY]),
            datePickerSelected.minute.takeIfKnownElse(video[Calendar.MINUTE]))

        return AlarmDateUtils.setDateOnTime(video.time,
            datePickerSelected.year.takeIfKnownElse(video[Calendar.YEAR]),
            datePickerSelected.month.takeIfKnownElse((video[Calendar.MONTH])),
            datePickerSelected.day.takeIfKnownElse(video[Calendar.DAY_OF_MONTH]))
    }

    /**
     * Hour and minute go to setTimeOnDate directly rather than through takeIfKnownElse, and
     * seconds are forced to 0. The result is epoch milliseconds.
     */
    fun buildDateTimeMilliseconds(): Long {
        return AlarmDateUtils.setTimeOnDate(
            buildVideoDate(),
            datePickerSelected.hour,
            datePickerSelected.minute,
            0).time
    }

    /**
     * Clears the camera and stream properties when the user selects a different camera.
     */
    fun onUserCameraSelected() {
        // datePickerSelected is left as is, so the chosen date carries over to the new camera.
        this.streamProperties = null
        this.cameraProperties = null
    }

    /**
     * Update the video selection date from a datePicker date, read in UTC.
     *
     * @param currentSelectedDate from the datePicker
     */
    fun onCurrentSelectedDateUpdated(currentSelectedDate: Date) {
        // The fields are read in UTC after toUtcTimezoneDate. For example, 14:37:52 in UTC on 3
        // March is stored as month 2, day 3, hour 14, minute 37, and the seconds are dropped.
        val calendar = Calendar.getInstance(AlarmDateUtils.TIME_ZONE_UTC)
        calendar.time = currentSelectedDate.toUtcTimezoneDate()

        this.datePickerSelected =
            DatePickerSelected(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE))

    }

    /**
     * Fills a UTC calendar from the stored fields, using the current UTC fields as alternatives.
     * The device time-zone hour difference is applied before the result is converted to the
     * customer time zone. That conversion must come last because it works on the adjusted time.
     */
    fun buildPickerDeviceDate(): Date {
        val videoDate = Calendar.getInstance(AlarmDateUtils.TIME_ZONE_UTC)
        videoDate.set(
            datePickerSelected.year.takeIfKnownElse(videoDate[Calendar.YEAR]),
            datePickerSelected.month.takeIfKnownElse(videoDate[Calendar.MONTH]),
            datePickerSelected.day.takeIfKnownElse(videoDate[Calendar.DAY_OF_MONTH]),
            datePickerSelected.hour.takeIfKnownElse(videoDate[Calendar.HOUR_OF_DAY]),
            datePickerSelected.minute.takeIfKnownElse(videoDate[Calendar.MINUTE]))
        videoDate.adjustCalendarWithDeviceTimezoneHourDifference()

        return videoDate.time.toCustomerTimezoneDate()
    }

}
