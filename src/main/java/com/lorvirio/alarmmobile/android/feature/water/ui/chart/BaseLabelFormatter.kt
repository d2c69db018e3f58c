package com.lorvirio.alarmmobile.android.feature.water.ui.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.lorvirio.alarmmobile.android.feature.water.presentable.MeterUsageDataPointPresentable
import java.util.Calendar

/**
 * Labels a usage chart's x axis: the value is a bar's index, labelled with its point's time.
 */
abstract class BaseLabelFormatter(private val dataPoints: List<MeterUsageDataPointPresentable>) : ValueFormatter() {

    abstract fun getFormattedCalendarTime(calendar: Calendar): String

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val dataPoint = dataPoints.getOrNull(value.toInt()) ?: return ""
        return getFormattedCalendarTime(Calendar.getInstance().apply { time = dataPoint.dateTime })
    }
}
