/*
 * Configures and fills an MPAndroidChart bar chart of step counts. initBarChart must run first to
 * set the fixed axis styling. updateBarChart then rebuilds the data as two sets: step bars at
 * index 0 and no-steps bars at index 1. updateSelectedChartValue keeps a highlight set at index 2,
 * and updateChartBarsColor recolors index 0, so both depend on that order. Average lines are added
 * separately as left-axis limit lines.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper

import android.content.Context
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientActivityHistoryScreenUtil
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientDaysLabelFormatter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientHistoryScreenUtil
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.StepsHistoryItem
import com.lorvirio.alarmmobile.android.view.chart.GradientColorAdapter
import com.lorvirio.alarmmobile.commonui.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

object AmbientActivityHistoryScreenHelper {

    /**
     * Sets the styling once. The x axis runs from 0 to 7 with 8 forced labels centered between
     * ticks. The left axis is hidden and runs from 0 to 5000; updateBarChart rescales it later. A
     * gray limit line at zero serves as the baseline, zooming is off, and the extra bottom offset
     * adds space under the chart area.
     */
    fun initBarChart(context: Context,barChart: BarChart, listener: OnChartValueSelectedListener) {
        val xAxis = barChart.xAxis
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = 7f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = context.getColor(R.color.gray_60)
        xAxis.textSize = 12f
        xAxis.yOffset = 8f
        xAxis.setDrawGridLines(false)
        xAxis.setCenterAxisLabels(true)
        xAxis.setLabelCount(8, true)

        val leftAxis = barChart.axisLeft
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 5000f
        leftAxis.granularity = 2500f
        leftAxis.setDrawLabels(false)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(false)
        val zeroLimitLine = LimitLine(0f)
        zeroLimitLine.lineWidth = 1f
        zeroLimitLine.lineColor = ContextCompat.getColor(context, R.color.gray_40)
        leftAxis.addLimitLine(zeroLimitLine)

        val rightAxis = barChart.axisRight
        rightAxis.isEnabled = false
        barChart.legend.isEnabled = false
        barChart.description.isEnabled = false
        barChart.setDrawValueAboveBar(false)
        barChart.setScaleEnabled(false)
        barChart.setOnChartValueSelectedListener(listener)
        barChart.setExtraBottomOffset(28f)
    }

    /**
     * Rebuilds the chart data for the days at requestedDayOffset in activityTimeZone. Granularity
     * is half the maximum: axisLeftMaxValue 8000 gives steps 0, 4000 and 8000. Any previous data,
     * including a selected-bar set, is replaced by the two new sets.
     */
    fun updateBarChart(barChart: BarChart, stepsEvents: List<StepsHistoryItem>, axisLeftMaxValue: Float, requestedDayOffset: Int, activityTimeZone: String) {
        val dayLabels = AmbientHistoryScreenUtil.getFormattedDayLabels(requestedDayOffset,6, activityTimeZone)
        barChart.xAxis.valueFormatter = AmbientDaysLabelFormatter(dayLabels)

        val leftAxis = barChart.axisLeft
        leftAxis.axisMaximum = axisLeftMaxValue
        leftAxis.granularity = axisLeftMaxValue / 2

        val barChartDataEntries = AmbientActivityHistoryScreenUtil.getBarChartDataEntries(stepsEvents)
        val dataSet = BarDataSet(barChartDataEntries, "")
        dataSet.setDrawValues(false)
        dataSet.barBorderWidth = 2f
        // With highlight alpha 0, a tapped bar gets no visible library highlight overlay.
        // updateSelectedChartValue draws the selected bar as a set of its own instead.
        dataSet.highLightAlpha = 0

        val barData = BarData(dataSet)

        // The no-steps set is derived from the step entries and added second. It therefore sits at
        // index 1 and is drawn after the step bars, with a white border.
        val noStepsDataSet =
            BarDataSet(AmbientActivityHistoryScreenUtil.getNoStepsDataBarChartDataEntries(barChartDataEntries), "")
        noStepsDataSet.barBorderColor =
            ContextCompat.getColor(barChart.context, com.lorvirio.alarmmobile.android.R.color.white)
        noStepsDataSet.setDrawValues(false)
        noStepsDataSet.barBorderWidth = 2f
        barData.addDataSet(noStepsDataSet)

        // Bar width is in x-axis units, so each bar takes 0.4 of one unit.
        barData.barWidth = 0.4f
        barChart.data = barData
        barChart.notifyDataSetChanged()
        barChart.invalidate()
    }

    /**
     * Draws the selected bar as a separate single-entry set at the given x and y, with the blue
     * gradient and a blue border, layered after the two base sets.
     */
    fun updateSelectedChartValue(barChart: BarChart, selectedValueXAxis: Float, selectedValueYAxis: Float) {
        val values = ArrayList<BarEntry>()
        values.add(BarEntry(selectedValueXAxis, selectedValueYAxis))

        val selectedDataSet = BarDataSet(values, "")
        val gradientColor =
            GradientColorAdapter(
                barChart.context,
                com.lorvirio.alarmmobile.android.R.color.ambient_activity_bar_chart_blue
            ).adapt()
        selectedDataSet.setGradientColor(gradientColor.startColor, gradientColor.endColor)
        selectedDataSet.setDrawValues(false)
        selectedDataSet.barBorderColor =
            ContextCompat.getColor(barChart.context, com.lorvirio.alarmmobile.android.R.color.adc_accent_uiblue)
        selectedDataSet.barBorderWidth = 2f

        // Replaces the previously selected bar, if there is one
        barChart.barData?.removeDataSet(2)
        // Adding right after the removal keeps the selected set at index 2, so the next call
        // removes it again. The library's removeDataSet does nothing when index 2 does not exist
        // yet.
        barChart.barData?.addDataSet(selectedDataSet)
        barChart.notifyDataSetChanged()
    }

    /**
     * Recolors only the step set at index 0. The fill gradient comes from fillGradientColorRes and
     * the border color from borderColorRes.
     */
    fun updateChartBarsColor(barChart: BarChart, fillGradientColorRes: Int,
                             borderColorRes: Int) {
        val dataSet = barChart.barData?.dataSets?.get(0) as BarDataSet
        val gradientColor =
            GradientColorAdapter(barChart.context, fillGradientColorRes).adapt()
        dataSet.setGradientColor(gradientColor.startColor, gradientColor.endColor)
        dataSet.barBorderColor = ContextCompat.getColor(barChart.context, borderColorRes)
    }

    /**
     * Marks the average with two limit lines at the same value. The wider white line is added
     * first and the narrower gray one is drawn over it, leaving a white edge around the gray line.
     * Lines are appended to the left axis next to the zero line, so each call adds two more.
     */
    fun showBarChartAverageStepsLine(context: Context, barChart: BarChart, averageSteps : Int){
        val llTop = LimitLine(averageSteps.toFloat())
        llTop.lineWidth = 4f
        llTop.lineColor = ContextCompat.getColor(context, com.lorvirio.alarmmobile.android.R.color.white)
        val llLow = LimitLine(averageSteps.toFloat())
        llLow.lineWidth = 2f
        llLow.lineColor = ContextCompat.getColor(context, R.color.gray_60)

        val leftAxis = barChart.axisLeft
        leftAxis.addLimitLine(llTop)
        leftAxis.addLimitLine(llLow)
    }
}
