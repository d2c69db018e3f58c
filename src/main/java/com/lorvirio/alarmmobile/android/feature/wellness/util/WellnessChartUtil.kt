/*
 * Builds MPAndroidChart bar charts from prepared wellness data and returns a view that fills its
 * parent. Both charts place entry i at x = i and name it through labelFormatter, so the labels and
 * the entries must be in the same order. The behavior chart scales each day by a deviation
 * computed from the week's values around the service's average, and each bar carries an
 * ExtraDataHelper for the marker view.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.util

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.wellness.businessobject.BehaviorSubTypeEnum
import com.lorvirio.alarmmobile.android.feature.wellness.businessobject.WellnessActivityItem
import com.lorvirio.alarmmobile.android.feature.wellness.model.WellnessBehaviorItemModel
import com.lorvirio.alarmmobile.android.feature.wellness.ui.views.WellnessMarkerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Builds the wellness charts: the behavior chart (how far each day of the week is from the
 * behavior's average, in standard deviations, coloured routine / notable / unusual) and the
 * activity chart (one bar per sensor or per room).
 */
object WellnessChartUtil {

    /**
     * What a behavior chart entry carries for its tooltip: the day, the day's own value and the
     * behavior's kind.
     */
    data class ExtraDataHelper(val date: String, val value: Double, val subType: BehaviorSubTypeEnum)

    /**
     * The column names of the activity chart: one per sensor, or one per room (in first-seen order).
     */
    fun getColumnNames(context: Context?, items: List<WellnessActivityItem>, sensorMode: Boolean): List<String> =
        if (sensorMode) items.map { it.sensorName } else items.map { it.roomName }.distinct()

    /**
     * columnNames should come from getColumnNames with the same items and mode. In room mode each
     * name is a group to sum; in sensor mode the names only label the bars, in item order.
     */
    fun createActivityChartView(
        context: Context,
        items: List<WellnessActivityItem>,
        columnNames: List<String>,
        isCurrentDateToday: Boolean,
        sensorMode: Boolean
    ): BarChart {
        val counts: List<Int> = if (sensorMode) {
            items.map { it.activityCount }
        } else {
            // Two kitchen sensors with 4 and 6 events and one hall sensor with 2 give bars of 10
            // and 2, in first-seen room order.
            columnNames.map { room -> items.filter { it.roomName == room }.sumOf { it.activityCount } }
        }
        val entries = counts.mapIndexed { index, count -> BarEntry(index.toFloat(), count.toFloat()) }
        val dataSet = BarDataSet(entries, context.getString(R.string.wellness_activity_title)).apply {
            // Today's bars are still growing, so they are drawn lighter than a finished day's.
            color = ContextCompat.getColor(context, if (isCurrentDateToday) R.color.notable else R.color.routine)
            setDrawValues(true)
        }
        return BarChart(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            data = BarData(dataSet)
            description.isEnabled = false
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setLabelCount(columnNames.size)
            xAxis.valueFormatter = labelFormatter(columnNames)
            axisLeft.axisMinimum = 0f
            setNoDataText(context.getString(R.string.wellness_data_not_available))
        }
    }

    fun createBehaviorChartView(
        context: Context,
        item: WellnessBehaviorItemModel,
        lowText: String,
        highText: String,
        averageString: String,
        selectedIndex: Int
    ): BarChart {
        val present = item.weekValues.filterNotNull()
        val mean = item.behaviorAverage
        // This is the population deviation of the present values around the service's average, not
        // around the week's own mean. With 0 or 1 value it is 0, and every bar sits at 0. For
        // values 60 and 90 with an average of 70 it is sqrt((100 + 400) / 2), about 15.81.
        val deviation = if (present.size > 1) {
            sqrt(present.sumOf { (it - mean) * (it - mean) } / present.size)
        } else {
            0.0
        }
        // A day without a value gets no entry, which leaves a gap at its x while the other days
        // keep their index. In the example, 60 gives about -0.63 and 90 about 1.26.
        val entries = item.weekValues.mapIndexedNotNull { index, value ->
            value?.let {
                val y = if (deviation > 0) ((it - mean) / deviation).toFloat() else 0f
                BarEntry(index.toFloat(), y, ExtraDataHelper(item.dayLabels.getOrElse(index) { "" }, it, item.behaviorSubType))
            }
        }
        val dataSet = BarDataSet(entries, averageString).apply {
            colors = entries.map { entry ->
                ContextCompat.getColor(
                    context,
                    when {
                        // Under one deviation is routine, under two is notable, and beyond that is
                        // unusual, so -0.63 is routine and 1.26 is notable.
                        abs(entry.y) < 1 -> R.color.routine
                        abs(entry.y) < 2 -> R.color.notable
                        else -> R.color.unusual
                    }
                )
            }
            setDrawValues(false)
        }
        return BarChart(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            data = BarData(dataSet)
            description.isEnabled = false
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setLabelCount(item.dayLabels.size)
            xAxis.valueFormatter = labelFormatter(item.dayLabels)
            // The axis runs from "below/early" to "above/late", three deviations either way.
            axisLeft.axisMinimum = -3f
            axisLeft.axisMaximum = 3f
            // Only the axis ends carry text, the low text at -3 and the high text at 3; every
            // other tick is blank.
            axisLeft.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String = when {
                    value <= -3f -> lowText
                    value >= 3f -> highText
                    else -> ""
                }
            }
            marker = WellnessMarkerView(context)
            // A highlight is restored only on a day that has a bar; passing false keeps the
            // chart's selection listener from firing for this highlight set in code.
            if (selectedIndex in item.weekValues.indices && item.weekValues[selectedIndex] != null) {
                highlightValue(Highlight(selectedIndex.toFloat(), 0f, 0), false)
            }
        }
    }

    private fun labelFormatter(labels: List<String>) = object : ValueFormatter() {
        // The x value is truncated to an index, and an index outside the list gives an empty
        // label.
        override fun getFormattedValue(value: Float): String = labels.getOrElse(value.toInt()) { "" }
    }
}
