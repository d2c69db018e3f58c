/*
 * Turns X-axis positions of a bar chart into hour labels. Each position is used as an index into
 * items, a list of epoch milliseconds, and is read in the app's time zone. The result is either a
 * time label, a month-day date or an empty string.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.barchart

import android.content.Context
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

internal class BaaXAxisValueFormatter(
    private val context: Context,
    private val items: List<Long>
) :
    ValueFormatter() {

    /**
     * The calendar and the date format share this zone, so the hour check and the printed text
     * agree.
     */
    private val currentTimeZone: TimeZone = AlarmDateUtils.getTimeZone()
    private val lastIndex = items.lastIndex

    /**
     * One calendar is reused and overwritten on every call.
     */
    private val calendar = GregorianCalendar().apply {
        timeZone = currentTimeZone
    }

    private val dateFormat = SimpleDateFormat(
        "h a",
        Locale.getDefault()
    ).apply {
        timeZone = currentTimeZone
    }

    override fun getFormattedValue(value: Float): String {
        // Fractions are truncated, so 2.7f reads items[2]. Empty items, or a value outside
        // 0..lastIndex, logs an error and returns an empty string.
        return if (items.any() && !(value < 0) && !(value > lastIndex)) {
            calendar.time = Date(items[value.toInt()])
            getFormattedCalendarTime(calendar)
        } else {
            BaseLogger.e("Invalid value to format: $value, lastIndex = $lastIndex")
            ""
        }
    }

    // Only every sixth hour gets a label; midnight of today shows the date instead
    private fun getFormattedCalendarTime(calendar: Calendar): String {
        // For example, 18:00 gives 18 rem 6 = 0 and prints as 6 PM in an English locale. 14:00
        // gives 2 and an empty label. Midnight on any day other than today prints as 12 AM.
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)

        return if (currentHour.rem(BAA_HOUR_INTERVAL_MODULO_6) == 0) {
            when {
                AlarmDateUtils.isToday(
                    calendar.timeInMillis,
                    currentTimeZone
                ) && currentHour == 0 -> {
                    AlarmDateUtils.getMonthDayDateFormatted(context, calendar.timeInMillis)

                }
                else -> {
                    dateFormat.format(
                        Date(calendar.timeInMillis)
                    )
                }
            }
        } else {
            ""
        }
    }

    companion object {
        private const val BAA_HOUR_INTERVAL_MODULO_6 = 6
    }
}
