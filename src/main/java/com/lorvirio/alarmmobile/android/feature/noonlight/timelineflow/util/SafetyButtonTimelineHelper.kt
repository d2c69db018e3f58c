/*
 * Builds a fixed sample timeline for the safety button screen, made of two date headers, each
 * followed by one important event. Dates come from the current time and from seven days back, and
 * each is turned into text in the device's default locale and time zone.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.util

import android.content.Context

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.model.ContextEventModel
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.model.DateModel
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.model.TimelineListItem
import com.lorvirio.alarmmobile.core.util.BaseDateUtils

import java.text.SimpleDateFormat
import java.util.Locale

class SafetyButtonTimelineHelper {

    companion object

    /**
     * Items are listed in display order, with a DateModel header before each ContextEventModel.
     * Both events take their time text from the current time, so they show the same clock time
     * under different dates.
     */
    fun generateExampleEventsList(context: Context): List<TimelineListItem> {
        val currentDateTime = BaseDateUtils.getCurrentTimeUtc().time
        val oneWeekAgo = BaseDateUtils.getDateFromDaysBack(7).time

        return listOf(
            DateModel(
                timestamp = getFormattedDateForTimelineEvents(currentDateTime)
            ),
            ContextEventModel(
                message = context.getString(R.string.safety_button_timeline_example_text_1),
                isImportant = true,
                timestamp = getFormattedTimeForTimelineEvents(currentDateTime)
            ),
            DateModel(
                timestamp = getFormattedDateForTimelineEvents(oneWeekAgo)
            ),
            ContextEventModel(
                message = context.getString(R.string.safety_button_timeline_example_text_2),
                isImportant = true,
                timestamp = getFormattedTimeForTimelineEvents(currentDateTime)
            )
        )
    }

    /**
     * Formats epoch millis as the full month name, a two-digit day and a four-digit year.
     */
    private fun getFormattedDateForTimelineEvents(date: Long): String {
        return SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(date)
    }

    /**
     * Formats epoch millis on a 12-hour clock, with no leading zero on the hour, followed by the
     * locale's AM/PM marker.
     */
    private fun getFormattedTimeForTimelineEvents(date: Long) : String {
        return SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)
    }
}
