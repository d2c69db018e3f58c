/*
 * Formats how long ago an ambient event happened. getEventDisplayTime goes straight from a
 * timestamp to a localized short string, while getDisplayTimeFormatInSystemTz first classifies the
 * event into an AmbientTileDisplayTimeModel of format plus count, and getTimeFormat later renders
 * that model in short or long form. Current time, today and yesterday checks, and the customer
 * time zone all come from the injected AmbientUtils.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.core.util

import android.content.res.Resources

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientTileDisplayTimeFormatEnum
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientTileDisplayTimeFormatEnum.LESS_THAN_A_MINUTE_AGO
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientTileDisplayTimeFormatEnum.X_DAYS_AGO
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientTileDisplayTimeFormatEnum.X_HOURS_AGO
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientTileDisplayTimeFormatEnum.X_MINUTES_AGO
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientTileDisplayTimeFormatEnum.YESTERDAY
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientTileDisplayTimeModel
import com.lorvirio.alarmmobile.core.util.BaseDateUtils

import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The two calendars are reused scratch objects, overwritten by each call that reaches the
 * older-than-yesterday branch of getEventDisplayTime.
 */
class AmbientDisplayTimeUtil(
    private val ambientUtils: AmbientUtils = AmbientUtils(),
    private val todayCalendar: Calendar = Calendar.getInstance(),
    private val eventCalendar: Calendar = Calendar.getInstance(),
) {
    fun getEventDisplayTime(eventTime: Long, resources: Resources): String {
        // A negative difference, meaning an event later than the current time, falls into the
        // first branch.
        val timePassedInMillis = ambientUtils.currentTime - eventTime
        val formattedTime: String
        when {
            timePassedInMillis < (60 * 1000) -> {
                formattedTime = resources.getString(R.string.short_less_than_a_minute_ago)
            }
            // Integer division floors, e.g. 125,000 ms gives 2 minutes.
            timePassedInMillis < (60 * 60 * 1000) -> {
                formattedTime = String.format(
                    resources.getString(R.string.short_x_minutes_ago),
                    (timePassedInMillis / (60 * 1000))
                )
            }
            // Reached only for at least an hour passed; 12,300,000 ms (3 h 25 min) shows 3 hours.
            ambientUtils.isToday(eventTime) -> {
                formattedTime = String.format(
                    resources.getString(R.string.short_x_hours_ago),
                    (timePassedInMillis / (60 * 60 * 1000))
                )
            }
            // Checked only after the isToday test fails, so a same-day event an hour or more old
            // never reaches it.
            ambientUtils.isYesterday(eventTime) -> {
                formattedTime = resources.getString(R.string.yesterday_tab_title)
            }
            else -> {
                // Only this branch touches the shared calendars, loading both before counting
                // days.
                todayCalendar.timeInMillis = ambientUtils.currentTime
                eventCalendar.timeInMillis = eventTime
                val daysBetween = BaseDateUtils.daysBetween(eventCalendar, todayCalendar)
                formattedTime = String.format(
                    resources.getString(R.string.short_x_days_ago), daysBetween
                )
            }
        }
        return formattedTime
    }

    fun getDisplayTimeFormatInSystemTz(genericEventTime: Long): AmbientTileDisplayTimeModel {
        val currentTime = ambientUtils.currentTime
        // Both the current time and the event are placed in the customer's time zone and truncated
        // to midnight, so the day count depends on calendar dates rather than elapsed hours: 23:50
        // yesterday against 00:10 today become two different midnights even though only 20 minutes
        // passed.
        val customerTimeCalendar = Calendar.getInstance(ambientUtils.customerTimeZone).apply {
            timeInMillis = currentTime
        }
        customerTimeCalendar.resetCalendarToStartOfDay()
        val eventTime = Calendar.getInstance(ambientUtils.customerTimeZone).apply {
            timeInMillis = genericEventTime
        }
        eventTime.resetCalendarToStartOfDay()
        val daysBetween = BaseDateUtils.daysBetween(eventTime, customerTimeCalendar)
        val timePassed: AmbientTileDisplayTimeModel

        // Zero means the same date and falls through to the elapsed-time rules; one becomes
        // YESTERDAY; any other count, including a negative one, is stored as X_DAYS_AGO with the
        // count cast to Int.
        when (daysBetween) {
            0L -> {
                // Uses the real elapsed milliseconds, not the truncated calendars.
                timePassed = getDisplayTimeFormatForToday(currentTime - genericEventTime)
            }
            1L -> {
                timePassed =
                    AmbientTileDisplayTimeModel(AmbientTileDisplayTimeFormatEnum.YESTERDAY)
            }
            else -> {
                timePassed = AmbientTileDisplayTimeModel(
                    AmbientTileDisplayTimeFormatEnum.X_DAYS_AGO,
                    daysBetween.toInt()
                )
            }
        }
        return timePassed
    }

    fun getTimeFormat(
        tileDisplayTimeModel: AmbientTileDisplayTimeModel,
        resources: Resources,
        longFormat: Boolean = false
    ): String {
        // LESS_THAN_A_MINUTE_AGO and YESTERDAY use one string regardless of longFormat; the other
        // three formats choose the long or short resource and fill in unitsOfTimePassed.
        val timeFormat: String
        when (tileDisplayTimeModel.displayTimeFormat) {
            LESS_THAN_A_MINUTE_AGO -> {
                timeFormat = resources.getString(R.string.short_less_than_a_minute_ago)
            }
            X_MINUTES_AGO -> {
                timeFormat = String.format(
                    resources.getString(
                        if (longFormat) R.string.x_minutes_ago else R.string.short_x_minutes_ago
                    ),
                    tileDisplayTimeModel.unitsOfTimePassed
                )
            }
            X_HOURS_AGO -> {
                timeFormat = String.format(
                    resources.getString(
                        if (longFormat) R.string.x_hours_ago else R.string.short_x_hours_ago
                    ),
                    tileDisplayTimeModel.unitsOfTimePassed
                )
            }
            YESTERDAY -> {
                timeFormat = resources.getString(R.string.yesterday_tab_title)
            }
            X_DAYS_AGO -> {
                timeFormat = String.format(
                    resources.getString(
                        if (longFormat) R.string.x_days_ago else R.string.short_x_days_ago
                    ),
                    tileDisplayTimeModel.unitsOfTimePassed
                )
            }
        }
        return timeFormat
    }

    /**
     * Clears the time-of-day fields in the calendar's own time zone, leaving the date unchanged.
     */
    private fun Calendar.resetCalendarToStartOfDay() {
        this.set(Calendar.HOUR_OF_DAY, 0)
        this.set(Calendar.MINUTE, 0)
        this.set(Calendar.SECOND, 0)
        this.set(Calendar.MILLISECOND, 0)
    }

    private fun getDisplayTimeFormatForToday(timePassedInMillis: Long): AmbientTileDisplayTimeModel {
        // Thresholds match getEventDisplayTime, but counts come from TimeUnit, which truncates:
        // 3,599,000 ms gives 59 minutes and 5,400,000 ms gives 1 hour.
        return when {
            timePassedInMillis < (60 * 1000) -> {
                AmbientTileDisplayTimeModel(AmbientTileDisplayTimeFormatEnum.LESS_THAN_A_MINUTE_AGO)
            }
            timePassedInMillis < (60 * 60 * 1000) -> {
                AmbientTileDisplayTimeModel(
                    AmbientTileDisplayTimeFormatEnum.X_MINUTES_AGO,
                    TimeUnit.MILLISECONDS.toMinutes(timePassedInMillis).toInt()
                )
            }
            else -> {
                AmbientTileDisplayTimeModel(
                    AmbientTileDisplayTimeFormatEnum.X_HOURS_AGO,
                    TimeUnit.MILLISECONDS.toHours(timePassedInMillis).toInt()
                )
            }
        }
    }
}
