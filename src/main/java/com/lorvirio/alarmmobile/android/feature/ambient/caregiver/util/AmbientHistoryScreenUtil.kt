package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Day labels of the history charts.
 */
object AmbientHistoryScreenUtil {

    /**
     * The short weekday names of [daysBeforeLast] + 1 days, oldest first, ending [requestedDayOffset]
     * days before today in [timeZone] (the device's when empty).
     */
    fun getFormattedDayLabels(requestedDayOffset: Int, daysBeforeLast: Int, timeZone: String = ""): List<String> {
        val zone = if (timeZone.isEmpty()) TimeZone.getDefault() else TimeZone.getTimeZone(timeZone)
        val format = SimpleDateFormat("EEE", Locale.getDefault()).apply { this.timeZone = zone }
        return (daysBeforeLast downTo 0).map { daysBack ->
            val day = Calendar.getInstance(zone).apply { add(Calendar.DAY_OF_YEAR, -(requestedDayOffset + daysBack)) }
            format.format(day.time)
        }
    }
}
