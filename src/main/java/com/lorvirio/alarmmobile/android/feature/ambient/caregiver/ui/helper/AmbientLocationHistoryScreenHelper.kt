/*
 * Sets up and fills the location history's line chart and the time labels under it. initLineChart
 * runs first; it strips the chart down to a bare line and forwards a tapped point's x value to the
 * listener. updateLineChart then replaces the data with one point per event, and
 * updateTimeOfDayTimestamps writes the labels. Both use timelineBounds, midnight of today or
 * yesterday to 24 hours later, so the chart's x range and the labels cover the same span.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper

import android.content.Context
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.OnLocationTimeFrameSelectedListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientEventsUtil
import com.lorvirio.alarmmobile.android.feature.ambient.core.model.LocationEvent
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.util.Calendar

/**
 * The location history's timeline: one point per position along the day, the day's start, middle
 * and end written under it; choosing a point goes to the screen's listener.
 */
object AmbientLocationHistoryScreenHelper {

    /**
     * One formatter shared by every call; the object keeps no other state.
     */
    private val eventsUtil = AmbientEventsUtil()

    fun initLineChart(lineChart: LineChart, listener: OnLocationTimeFrameSelectedListener) {
        lineChart.description.isEnabled = false
        lineChart.legend.isEnabled = false
        lineChart.axisLeft.setDrawLabels(false)
        lineChart.axisLeft.setDrawGridLines(false)
        lineChart.xAxis.setDrawGridLines(false)
        lineChart.xAxis.setDrawLabels(false)
        lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // A selection with no entry is ignored. Otherwise the listener receives the
                // entry's x, which is the event's locationTs as placed by updateLineChart.
                e?.let { listener.onTimeFrameSelected(it.x) }
            }

            // Clearing the selection needs no action.
            override fun onNothingSelected() = Unit
        })
    }

    /** Writes the start, middle and end of the day shown under the timeline. */
    fun updateTimeOfDayTimestamps(
        startTime: AlarmTextView,
        middleTime: AlarmTextView,
        endTime: AlarmTextView,
        locationEvents: List<LocationEvent>,
        isSelectedDayToday: Boolean,
        is24HourFormat: Boolean
    ) {
        val (start, end) = timelineBounds(isSelectedDayToday)
        startTime.text = eventsUtil.getEventTimeFormatted(start, is24HourFormat)
        // With the end 86,400,000 ms after a midnight start, (start + end) / 2 is start plus
        // 43,200,000 ms, so the middle label reads noon.
        middleTime.text = eventsUtil.getEventTimeFormatted((start + end) / 2, is24HourFormat)
        endTime.text = eventsUtil.getEventTimeFormatted(end, is24HourFormat)
    }

    /** One point per position, at its time into the day (its locationTs), over the whole day. */
    fun updateLineChart(context: Context, lineChart: LineChart, locationEvents: List<LocationEvent>, isSelectedDayToday: Boolean) {
        val (start, end) = timelineBounds(isSelectedDayToday)
        lineChart.xAxis.axisMinimum = 0f
        // The axis runs from 0 to the day's length, 86,400,000, so each point's x is read as an
        // offset from the day's start.
        lineChart.xAxis.axisMaximum = (end - start).toFloat()
        // Every point sits at y 0, so the line is flat and only the points' spacing shows when
        // positions were recorded. An empty list gives a data set with no points.
        val entries = locationEvents.map { Entry(it.locationTs, 0f) }
        val dataSet = LineDataSet(entries, context.getString(R.string.ambient_location)).apply {
            color = ContextCompat.getColor(context, R.color.ambient_circle_green_color)
            setDrawValues(false)
        }
        lineChart.data = LineData(listOf(dataSet))
        // notifyDataSetChanged makes the chart recompute its bounds from the new data, and
        // invalidate redraws it; without them the old line can stay on screen.
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
    }

    fun getSwitchAccessibilityText(context: Context, isTodaySelected: Boolean): String =
        context.getString(if (isTodaySelected) R.string.ambient_today_timeline else R.string.ambient_yesterday_timeline)

    /** Midnight to midnight of today or yesterday, in milliseconds. */
    private fun timelineBounds(isSelectedDayToday: Boolean): Pair<Long, Long> {
        // Calendar.getInstance uses the default time zone, so this is the device's local midnight.
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // Yesterday is one calendar day back from today's midnight.
            if (!isSelectedDayToday) add(Calendar.DAY_OF_YEAR, -1)
        }.timeInMillis
        // The end is always a fixed 24 hours after the start.
        return start to start + 24L * 60 * 60 * 1000
    }
}
