package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.StepsHistoryItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Numbers and names of the steps history screen.
 */
class AmbientActivityHistoryUtil {

    /**
     * The chart's top: a quarter above the highest of the days and the average, rounded up to a
     * thousand steps (at least a thousand).
     */
    fun getBarChartYAxisMaxValue(data: List<StepsHistoryItem>, averageSteps: Int): Float {
        val highest = maxOf(data.maxOfOrNull { it.steps } ?: 0, averageSteps)
        val withMargin = highest * 5 / 4
        return (((withMargin + STEP_ROUNDING - 1) / STEP_ROUNDING).coerceAtLeast(1) * STEP_ROUNDING).toFloat()
    }

    /** The weekday [daysAgo] days before today in [timeZone], as [pattern] writes it ("EEE", "EEEE"). */
    fun getDayOfWeekFormatted(daysAgo: Int, timeZone: String, pattern: String): String {
        val zone = if (timeZone.isEmpty()) TimeZone.getDefault() else TimeZone.getTimeZone(timeZone)
        val day = Calendar.getInstance(zone).apply { add(Calendar.DAY_OF_YEAR, -daysAgo) }
        return SimpleDateFormat(pattern, Locale.getDefault()).apply { this.timeZone = zone }.format(day.time)
    }

    private companion object {
        const val STEP_ROUNDING = 1000
    }
}
