/*
 * Builds a battery-level bar chart covering 3 or 7 days, split into two colored data sets by
 * level. The x axis holds 42 or 98 slots. The skipped pairs sit every 14 slots (13 and 14, 27 and
 * 28, and so on), and a thin separator is drawn at each pair. initBarChart sets the styling and a
 * default 3-day layout. updateBatteryChart then switches the axis, labels, separators and data to
 * the requested view. Slot indices, battery values and level filtering come from
 * AmbientBatteryHistoryScreenUtil.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper

import android.content.Context
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.BatteryEvent
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientBatteryHistoryScreenUtil
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientDaysLabelFormatter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientHistoryScreenUtil
import com.lorvirio.alarmmobile.android.view.chart.GradientColorAdapter
import com.lorvirio.alarmmobile.commonui.R
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import java.util.TimeZone

object AmbientBatteryHistoryScreenHelper {

    /**
     * These are slot indices left without bars, in pairs 14 apart. The 3-day list holds two pairs
     * and the 7-day list holds six.
     */
    private val skippedEntries3Days = intArrayOf(13, 14, 27, 28)
    private val skippedEntries7Days = intArrayOf(13, 14, 27, 28, 41, 42, 55, 56, 69, 70, 83, 84)

    /**
     * The initial state matches the 3-day view: x runs from 0 to 42, labels come from
     * getFormattedDayLabels(2, 2), and separators come from the 3-day pairs. The left axis runs
     * from 0 to 100, with faint lines at 50 and 100 drawn behind the bars and a gray baseline at
     * zero.
     */
    fun initBarChart(context: Context, barChart: BarChart) {
        val xAxis = barChart.xAxis
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = 42f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = context.getColor(R.color.gray_60)
        xAxis.textSize = 12f
        xAxis.yOffset = 8f
        xAxis.setCenterAxisLabels(true)
        xAxis.setDrawGridLines(false)
        xAxis.setLabelCount(8, true)
        val dayLabels = AmbientHistoryScreenUtil.getFormattedDayLabels(2,  2)
        xAxis.valueFormatter = AmbientDaysLabelFormatter(dayLabels, 14)

        val leftAxis = barChart.axisLeft
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 100f
        leftAxis.granularity = 50f
        leftAxis.setDrawLabels(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawAxisLine(false)
        val zeroLimitLine = LimitLine(0f)
        zeroLimitLine.lineWidth = 1f
        zeroLimitLine.lineColor = ContextCompat.getColor(context, R.color.gray_40)
        leftAxis.addLimitLine(zeroLimitLine)

        val rightAxis = barChart.axisRight
        rightAxis.isEnabled = false

        addXAxisLimitLines(barChart, skippedEntries3Days)

        val hundredLimitLine = LimitLine(100f)
        hundredLimitLine.lineColor = ContextCompat.getColor(context, R.color.gray_20)
        val fiftyLimitLine = LimitLine(50f)
        fiftyLimitLine.lineColor = ContextCompat.getColor(context, R.color.gray_20)
        val leftAxisLimits = barChart.axisLeft
        leftAxisLimits.addLimitLine(hundredLimitLine)
        leftAxisLimits.addLimitLine(fiftyLimitLine)
        leftAxisLimits.setDrawLimitLinesBehindData(true)

        barChart.legend.isEnabled = false
        barChart.description.isEnabled = false
        barChart.setDrawValueAboveBar(false)
        barChart.setScaleEnabled(false)
        barChart.setExtraBottomOffset(28f)
    }

    /**
     * Reconfigures the chart for the 3-day or 7-day view at requestedDayOffset and replaces its
     * data. For 7 days the axis ends at 98 with 8 labels and 97 entry slots; for 3 days it ends at
     * 42 with 4 labels and 41 slots. Battery values are placed using the current UTC time and the
     * device's default time zone.
     */
    fun updateBatteryChart(barChart: BarChart, batteryEvents: List<BatteryEvent>, is7Days: Boolean, requestedDayOffset: Int) {
        val xAxis = barChart.xAxis
        xAxis.axisMaximum = (if (is7Days) 98 else 42).toFloat()
        xAxis.setLabelCount(if (is7Days) 8 else 4, true)
        val dayLabels = mutableListOf<String>()
        if (is7Days) {
            dayLabels.addAll(AmbientHistoryScreenUtil.getFormattedDayLabels(requestedDayOffset,6))
            xAxis.valueFormatter = AmbientDaysLabelFormatter(dayLabels, 14)
        } else {
            dayLabels.addAll(AmbientHistoryScreenUtil.getFormattedDayLabels(requestedDayOffset,2))
            xAxis.valueFormatter = AmbientDaysLabelFormatter(dayLabels, 14)
        }

        // Old separators are cleared first so that switching between 3 and 7 days leaves no lines
        // from the other layout. The left-axis lines from initBarChart are kept.
        barChart.xAxis.removeAllLimitLines()
        val skippedEntries = if (is7Days) skippedEntries7Days else skippedEntries3Days
        addXAxisLimitLines(barChart, skippedEntries)

        val entriesCount = (if (is7Days) 97 else 41)
        val batteryChartEntries = AmbientBatteryHistoryScreenUtil
            .getBarChartEntryIndices(entriesCount, skippedEntries)
        val batteryChartEntriesWithData = AmbientBatteryHistoryScreenUtil
            .getBarChartEntriesWithData(requestedDayOffset,batteryChartEntries, batteryEvents, BaseDateUtils.getCurrentTimeUtc().time, TimeZone.getDefault())

        // The bounds 21 to 100 select the blue set here, and 0 to 20 select the red set below. How
        // the bounds are applied is up to getFilteredBarChartEntries.
        val highBarChartEntries = AmbientBatteryHistoryScreenUtil
            .getFilteredBarChartEntries(batteryChartEntriesWithData,
                21, 100)
        val dataSetHigh = BarDataSet(highBarChartEntries, "")
        val gradientColorHigh =
            GradientColorAdapter(
                barChart.context,
                com.lorvirio.alarmmobile.android.R.color.ambient_activity_bar_chart_blue
            ).adapt()
        dataSetHigh.setGradientColor(gradientColorHigh.startColor, gradientColorHigh.endColor)
        // Highlighting is off on both sets, and this chart is given no selection listener.
        dataSetHigh.isHighlightEnabled = false
        dataSetHigh.setDrawValues(false)

        val lowBarChartEntries = AmbientBatteryHistoryScreenUtil
            .getFilteredBarChartEntries(
                batteryChartEntriesWithData,
                0,
                20
            )
        val dataSetLow = BarDataSet(lowBarChartEntries, "")
        val gradientColorLow =
            GradientColorAdapter(
                barChart.context,
                com.lorvirio.alarmmobile.android.R.color.ambient_activity_bar_chart_red
            ).adapt()
        dataSetLow.setGradientColor(gradientColorLow.startColor, gradientColorLow.endColor)
        dataSetLow.isHighlightEnabled = false
        dataSetLow.setDrawValues(false)

        // Bars take 0.5 of a slot in the 3-day view and 0.66 in the denser 7-day view.
        val barData = BarData(dataSetHigh, dataSetLow)
        barData.barWidth = if (is7Days) 0.66f else 0.5f
        barChart.data = barData
        barChart.notifyDataSetChanged()
        barChart.invalidate()
    }

    // Draws one separator line between each pair of skipped entries
    private fun addXAxisLimitLines(chart: BarChart, skippedEntries: IntArray) {
        // Only every other index is used, the first of each pair, and the line sits halfway to the
        // next slot. The 3-day list gives lines at 13.5 and 27.5; the 7-day list gives six lines
        // from 13.5 to 83.5.
        for (i in 0..skippedEntries.size - 1 step 2) {
            val limitLine = LimitLine(skippedEntries[i] + 0.5f)
            limitLine.lineColor = ContextCompat.getColor(chart.context, R.color.gray_10)
            chart.xAxis.addLimitLine(limitLine)
        }
    }
}
