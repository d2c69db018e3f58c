package com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager

import android.os.Build
import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousCamera
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.PlaybackSpeedSelection
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SupportedPlaybackSpeedV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.player.SelectedCameraInformation
import com.lorvirio.alarmmobile.android.feature.video.businessobject.RecordingDeviceTypeEnum
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.videostreamer.Identifier
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

// Create Camera Identifier
fun ContinuousCamera.createCameraIdentifier(): Identifier<String> {
    return createCameraIdentifier(
            deviceId = this.deviceId,
            recordingDeviceType = this.recordingDeviceType
    )
}

fun createCameraIdentifier(deviceId: Int, recordingDeviceType: RecordingDeviceTypeEnum): Identifier<String> {
    // The first string carries the numeric type value and the second the enum's string form, both
    // prefixed by deviceId and a colon.
    return Identifier("$deviceId:${recordingDeviceType.value}", "$deviceId:${RecordingDeviceTypeEnum.fromInt(recordingDeviceType.value)}")
}

fun Bundle?.deviceId(): Int {
    // Returns -1 only for a null bundle. A bundle without the key yields 0, because Bundle.getInt
    // defaults to 0.
    return this?.getInt("KEY_CAMERA_DEVICE_ID") ?: -1
}

fun Bundle?.recordingDeviceType(): RecordingDeviceTypeEnum {
    // A null bundle passes -1 to fromInt. A missing key passes 0.
    return RecordingDeviceTypeEnum.fromInt(this?.getInt("KEY_CAMERA_RECORDING_DEVICE_TYPE_VALUE") ?: -1)
}

fun isValidDevice(deviceId: Int, recordingDeviceType: RecordingDeviceTypeEnum): Boolean {
    // -1 and UNKNOWN are the values the Bundle readers produce for a null bundle.
    return deviceId != -1 && recordingDeviceType != RecordingDeviceTypeEnum.UNKNOWN
}

/**
 * Returns false when the time falls inside any event, with both ends inclusive. An empty list
 * returns true.
 */
fun isValidScrollTime(timeInMillis: Long, recordingEvents: ArrayList<ContinuousRecordingEventV2>): Boolean {
    for (recordingEvent in recordingEvents) {
        val start = recordingEvent.computeStartTimeAndGet()
        val end = recordingEvent.computeEndTimeAndGet()

        if (timeInMillis <= end && start <= timeInMillis) {
            return false
        }
    }
    return true
}

/**
 * Find the [SupportedPlaybackSpeedV2] object that matches the desired [speed]
 */
fun List<SupportedPlaybackSpeedV2>.findSpeed(speed: Int): SupportedPlaybackSpeedV2? {
    return this.find { it.speed == speed }
}

fun Int.takeIfKnownElse(default: Int): Int {
    // -1 is treated as "unknown" here, matching the Bundle readers.
    return takeIf { it != -1 } ?: default
}

/**
 * Change the [Calendar.DATE] by 1 according to the hour.
 * <br>This method uses the difference between the Alarm timezone and the UTC timezone to operate with the calendar.
 */
fun Calendar.adjustCalendarWithUtcHourDifference() {
    adjustCalendarWithHourDifference(calendar = this, hoursDiff = getHoursDiffUtcCustomerTimezone())
}

/**
 * Variation of [adjustCalendarWithUtcHourDifference] that uses the Device timezone instead of the UTC timezone.
 */
fun Calendar.adjustCalendarWithDeviceTimezoneHourDifference() {
    adjustCalendarWithHourDifference(calendar = this, hoursDiff = getHoursDiffDeviceCustomerTimezone())
}

/**
 * Change the [Calendar.DAY_OF_MONTH] of a [calendar] by 1 or -1 according to the difference between [Calendar.HOUR_OF_DAY]
 * and [hoursDiff]. Takes the [Calendar.HOUR_OF_DAY] field, subtracts [hoursDiff] and
 * compares the result to 0 or 24:
 * <br> - If the result is negative, add 1 day.
 * <br> - If the result is 24 or greater, subtract 1 day.
 */
fun adjustCalendarWithHourDifference(calendar: Calendar, hoursDiff: Int) {
    calendar.add(Calendar.DATE, when {
        // Example: hour 2 with hoursDiff 5 gives -3, so the date moves forward one day. Only the
        // date changes; the hour and minute stay as they are.
        calendar[Calendar.HOUR_OF_DAY].minus(hoursDiff) < 0 -> 1
        // Example: hour 23 with hoursDiff -3 gives 26, so the date moves back one day.
        calendar[Calendar.HOUR_OF_DAY].minus(hoursDiff) >= 24 -> -1
        else -> 0
    })
}

private fun getHoursDiffUtcCustomerTimezone(): Int {
    val milliseconds = System.currentTimeMillis()
    // The UTC offset is always 0, so this is the negated customer offset. A customer at -5h gives
    // 18000000 ms, which is 5. The offset is taken at the current instant, so the DST state is
    // today's, not the date being converted.
    return (AlarmDateUtils.TIME_ZONE_UTC.getOffset(milliseconds) - AlarmDateUtils.getTimeZone().getOffset(milliseconds)).millisToHours()
}

private fun getHoursDiffDeviceCustomerTimezone(): Int {
    val milliseconds = System.currentTimeMillis()
    // The same calculation, measured from the device timezone instead of UTC.
    return (TimeZone.getDefault().getOffset(milliseconds) - AlarmDateUtils.getTimeZone().getOffset(milliseconds)).millisToHours()
}

/**
 * Convert milliseconds to hours
 */
fun Int.millisToHours(): Int = this / 3600000

/**
 * Create a new [Calendar] and set the date and the time using the data of the [Bundle].
 *
 * @return a Calendar with the new date and time
 */
fun Bundle.toCalendar(): Calendar {
    // The month uses Calendar's 0-based numbering, and missing keys become 0. Seconds and
    // milliseconds keep the current time's values because this set() overload leaves them
    // untouched.
    return Calendar.getInstance().apply {
        set(getInt("DATE_PICKER_YEAR", 0),
                getInt("DATE_PICKER_MONTH", 0),
                getInt("DATE_PICKER_DAY", 0),
                getInt("TIME_PICKER_HOUR", 0),
                getInt("TIME_PICKER_MINUTE", 0))
    }
}

/**
 * Clear the stream name of every supported playback speed.
 */
fun PlaybackSpeedSelection.refactorResponse(): ArrayList<SupportedPlaybackSpeedV2> {
    val supportedSpeeds = this.supportedSpeeds
    supportedSpeeds.forEach {
        // Mutates the elements in place and returns the same list object held by this selection.
        it.streamName = ""
    }
    return supportedSpeeds
}

/**
 * Convert the [Date] by applying the time difference between
 * the UTC timezone and the Alarm timezone platform.
 */
fun Date.toUtcTimezoneDate(): Date {
    return Calendar.getInstance().apply {
        time = this@toUtcTimezoneDate
        // Example: a customer at -5h gets 5 hours added. This is the inverse of
        // toCustomerTimezoneDate.
        add(Calendar.HOUR_OF_DAY, getHoursDiffUtcCustomerTimezone())
    }.time
}

/**
 * Convert the [Date] in UTC timezone by applying the time difference between
 * Alarm timezone and UTC platform.
 */
fun Date.toCustomerTimezoneDate(): Date {
    return Calendar.getInstance().apply {
        time = this@toCustomerTimezoneDate
        // Subtracts the same hour difference that toUtcTimezoneDate adds, so the two round-trip
        // when called at the same offset.
        add(Calendar.HOUR_OF_DAY, -getHoursDiffUtcCustomerTimezone())
    }.time
}

fun isVersionAtLeastTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

fun List<ContinuousCamera>.filterByPermissions(hasOneSvrPermissionsSupport: Boolean, hasOneSdPermissionsSupport: Boolean): List<ContinuousCamera> {
    return this.filter {
        it.hasStreamingPermissions(hasOneSvrPermissionsSupport, hasOneSdPermissionsSupport)
    }
}

fun ContinuousCamera.hasStreamingPermissions(hasOneSvrPermissionsSupport: Boolean, hasOneSdPermissionsSupport: Boolean): Boolean {
    // Only SVR and SD can pass. Every other type is always filtered out.
    return when (recordingDeviceType) {
        RecordingDeviceTypeEnum.SVR -> hasOneSvrPermissionsSupport
        RecordingDeviceTypeEnum.SD -> hasOneSdPermissionsSupport
        else -> false
    }
}

fun SelectedCameraInformation.getNoPermissionText(): Int {
    // Any non-SVR type, including UNKNOWN, gets the combined SVR/SD text.
    return if (selectedCameraRecordingType() == RecordingDeviceTypeEnum.SVR) {
        R.string.video_no_svr_permissions
    } else R.string.video_no_svr_sd_permissions
}

fun Long.isNearOrGreater(thanEpochMillis: Long): Boolean {
    // Allows 2000 ms of slack. Against 10000, a value of 8000 passes and 7999 does not.
    return this >= thanEpochMillis - 2000
}
