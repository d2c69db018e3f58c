/*
 * Formats clip timestamps for display through AlarmDateUtils. The time is shown in 12-hour or
 * 24-hour form according to the device setting reported by BaseDateUtils.is24HourFormat.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.util

import android.content.Context
import android.text.format.DateUtils

import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.core.util.BaseDateUtils

object SavedClipDateUtils {
    /**
     * Filter dates show the weekday, the date and the year, with names abbreviated.
     */
    private const val FILTER_DATE_FORMAT = DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_YEAR

    fun getSavedClipDetailDateTimeFormatted(context: Context, time: Long): String {
        val clipDateTimeFormatting = DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
        // The detail string is the time, a space, and then a numeric date with the year. The
        // boolean passed here is true, while the filter time formatter passes false.
        return AlarmDateUtils.getTimeFormatted(time, true, BaseDateUtils.is24HourFormat(context)) +
                " " + AlarmDateUtils.getDateFormatted(context, time, clipDateTimeFormatting)
    }

    fun getSavedClipFilterDateFormatted(context: Context, time: Long): String {
        return AlarmDateUtils.getDateFormatted(context, time, FILTER_DATE_FORMAT)
    }

    fun getSavedClipFilterTimeFormatted(context: Context, time: Long): String {
        return AlarmDateUtils.getTimeFormatted(time, false, BaseDateUtils.is24HourFormat(context))
    }
}
