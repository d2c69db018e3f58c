/*
 * Turns a time frame start, given in epoch milliseconds, into two hour labels: the start hour and
 * the hour after it. Both are formatted in the supplied time zone. A null input gives null.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.util.ModelMapper
import com.lorvirio.alarmmobile.core.util.BaseLogger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlin.Pair

/**
 * Mapper to convert a time frame start in milliseconds to a pair of formatted hours:
 * the start hour and the hour after it.
 */
class TimeFrameStartToHoursMapper(private val currentTimeZone: TimeZone) : ModelMapper<Long?, Pair<String, String>?> {
    /**
     * One formatter instance is created once and reused by every invoke call.
     */
    private val timeFormat: SimpleDateFormat

    init {
        // The pattern shows only the hour on a 12-hour clock plus the am/pm marker, with no
        // minutes. For example, 16:30 is written as 4PM in an English locale.
        timeFormat = SimpleDateFormat("ha", Locale.getDefault())
        timeFormat.timeZone = currentTimeZone
    }

    override fun invoke(inputModel: Long?): Pair<String, String>? {
        inputModel ?: return null

        val hoursPairFormatted: Pair<String, String>?
        try {
            val startTimeCalendar = GregorianCalendar()
            // Setting the zone before the time makes the hour arithmetic below follow the same
            // zone as the formatter.
            startTimeCalendar.timeZone = currentTimeZone
            startTimeCalendar.time = Date(inputModel)
            val endTimeCalendar = GregorianCalendar()
            endTimeCalendar.timeZone = currentTimeZone
            endTimeCalendar.time = Date(inputModel)
            // The hour is added in calendar terms, so a start at 11PM gives 12AM for the end
            // label.
            endTimeCalendar.add(Calendar.HOUR, 1)

            hoursPairFormatted = Pair(timeFormat.format(startTimeCalendar.time), timeFormat.format(endTimeCalendar.time))
        } catch (e: ParseException) {
            BaseLogger.e("Error parsing date: " + e.message)
            return null
        }

        return hoursPairFormatted
    }

    companion object
}
