/*
 * Turns a list of daily step records into chart bars and spoken descriptions for a week view.
 * getBarChartDataEntries sorts the history by date and always yields seven bars centred at x =
 * index + 0.5, using -1 as the marker for a day with no record. getNoStepsDataBarChartDataEntries
 * takes that output and returns fresh entries for only the -1 and zero-step bars.
 * getAccessibilityMessageForSelectedDay reads the same -1 marker to choose between the no-data and
 * step-count strings.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util

import android.content.Context
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.StepsHistoryItem
import com.github.mikephil.charting.data.BarEntry

object AmbientActivityHistoryScreenUtil {

    fun getBarChartDataEntries(history: List<StepsHistoryItem>): List<BarEntry> {
        // Ascending date order puts the earliest record at index 0; with more than seven records,
        // only the seven earliest are charted.
        val historyInOrder = history.sortedBy { it.date }

        return mutableListOf<BarEntry>().apply {
            // The loop runs exactly seven times whatever the history size, so an empty history
            // still gives seven bars, each with y = -1.
            for (index in 0..<7) {
                val dayOfTheWeek = historyInOrder.getOrNull(index)
                // With three records, x = 0.5, 1.5 and 2.5 carry their step counts and x = 3.5 to
                // 6.5 get -1; a record whose steps is null also becomes -1.
                add(BarEntry(index + 0.5f, dayOfTheWeek?.steps?.toFloat() ?: -1f))
            }
        }
    }

    /**
     * Returns copies of the entries for days without step data (y = -1) or with zero steps.
     */
    fun getNoStepsDataBarChartDataEntries(barChartDataEntries: List<BarEntry>): List<BarEntry> =
        mutableListOf<BarEntry>().apply {
            // Each match becomes a new BarEntry rather than the caller's instance, and the input
            // order is kept.
            barChartDataEntries.forEach { entry ->
                val createdEntry = when {
                    // Days without step data
                    entry.y == -1f -> BarEntry(entry.x, entry.y)

                    // Days with 0 steps
                    entry.y == 0f -> BarEntry(entry.x, entry.y)

                    else -> null
                }

                if (createdEntry != null) {
                    add(createdEntry)
                }
            }
        }

    fun getAccessibilityMessageForSelectedDay(context: Context, stepsValue: Int, dayOfWeek: String): String =
        when {
            // -1 is the same no-data marker written by getBarChartDataEntries.
            stepsValue == -1 -> {
                if (dayOfWeek.isNotEmpty()) context.getString(
                    R.string.ambient_accessibility_day_of_week_no_data,
                    dayOfWeek
                )
                else context.getString(R.string.ambient_accessibility_today_no_data)
            }

            else -> {
                // stepsValue is passed twice, once as the quantity that picks the plural form and
                // once as the format argument; an empty dayOfWeek picks the today variant.
                if (dayOfWeek.isNotEmpty()) context.resources.getQuantityString(
                    R.plurals.ambient_accessibility_day_of_week_steps,
                    stepsValue,
                    stepsValue,
                    dayOfWeek
                )
                else context.resources.getQuantityString(
                    R.plurals.ambient_accessibility_today_steps,
                    stepsValue,
                    stepsValue
                )
            }
        }
}
