/*
 * Formats a pair of epoch-millisecond instants as a short date range in the given time zone, with
 * month names from the default locale. invoke converts both ends to calendars and picks one of
 * three formatters. A different month shows both full dates, the same month with a different day
 * shortens the end to its day, and otherwise only the start date is shown.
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

/**
 * Turns a time range (start & end time) to a full human date range.
 */
class DataSetTimeIntervalMapper(
    private val currentTimeZone: TimeZone
) : ModelMapper<Pair<Long, Long>, String> {

    companion object

    /**
     * Both formatters are built once and reused by every call; each uses the constructor's zone so
     * the printed day and month match the calendars used for comparison.
     */
    private val monthDayFormat = SimpleDateFormat("MMMM dd", Locale.getDefault()).also {
        it.timeZone = currentTimeZone
    }
    private val dayFormat = SimpleDateFormat("dd", Locale.getDefault()).also {
        it.timeZone = currentTimeZone
    }

    override fun invoke(timeInterval: Pair<Long, Long>): String {
        val startTime = timeInterval.first
        val endTime = timeInterval.second
        val output = try {
            val startCal = GregorianCalendar().also {
                it.timeZone = currentTimeZone
                it.timeInMillis = startTime
            }
            val endCal = GregorianCalendar().also {
                it.timeZone = currentTimeZone
                it.timeInMillis = endTime
            }

            when {
                // Only month and day of month are compared. In an English locale, Mar 28 to Apr 2
                // gives "March 28 - April 02", Mar 3 to Mar 9 gives "March 03 - 09", and two times
                // on Mar 3 give "March 03".
                startCal.get(Calendar.MONTH) != endCal.get(Calendar.MONTH) ->
                    formatDatesDifferentMonth(startCal.time, endCal.time)
                startCal.get(Calendar.DAY_OF_MONTH) != endCal.get(Calendar.DAY_OF_MONTH) ->
                    formatDatesSameMonthDifferentDay(startCal.time, endCal.time)
                else -> formatDatesSameDay(startCal.time)
            }
        } catch (e: ParseException) {
            BaseLogger.e("Error parsing date: ${e.message}")
            ""
        }

        return output
    }

    internal fun formatDatesDifferentMonth(startDate: Date?, endDate: Date?): String {
        return if (startDate == null || endDate == null) {
            ""
        } else {
            monthDayFormat.format(startDate) + " - " +
                monthDayFormat.format(endDate)
        }
    }

    /**
     * A null date, possible only when these internal methods are called directly, gives an empty
     * string.
     */
    internal fun formatDatesSameDay(date: Date?): String {
        return if (date == null) "" else monthDayFormat.format(date)
    }

    internal fun formatDatesSameMonthDifferentDay(startDate: Date?, endDate: Date?): String {
        return if (startDate == null || endDate == null) {
            ""
        } else {
            monthDayFormat.format(startDate) + " - " +
                dayFormat.format(endDate)
        }
    }
}
