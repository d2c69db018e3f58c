package com.lorvirio.alarmmobile.android.feature.water.presentable

import android.content.Context
import android.text.format.DateUtils
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.github.mikephil.charting.formatter.ValueFormatter
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.water.businessobject.VolumeUnitsEnum
import com.lorvirio.alarmmobile.android.feature.water.ui.chart.DayLabelFormatter
import com.lorvirio.alarmmobile.android.feature.water.ui.chart.HourLabelFormatter
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.MeterUsageData

/**
 * One page of a water meter's usage chart: the meter [id]'s usage over one timeframe of [model]
 * (0 the last day by hour, 10 the last week by day, 20 the last month by day).
 */
class WaterUsageDataPresentable(
    viewContext: Context,
    val id: Int,
    val waterUsage: Int,
    val volumeUnit: VolumeUnitsEnum,
    private val model: MeterUsageData
) {
    /** The meter whose usage this is. */
    val deviceId: Int get() = id

    val timeframe: Int get() = model.timeframe

    val dataPoints: List<MeterUsageDataPointPresentable> = model.dataPoints.map { MeterUsageDataPointPresentableImpl(it) }

    /** A point the reply sent without usage (-1) is no data. */
    val hasData: Boolean = model.dataPoints.any { it.usage >= 0 }

    val hasAveragePerBar: Boolean = model.dataPoints.any { it.averageForTimeframe != -1 }

    val hasOverallAverage: Boolean get() = model.overallAverage >= 0

    val overallAverage: Int get() = model.overallAverage.coerceAtLeast(0)

    /** The recent usage the reply gives, else the last point's. */
    val recentUsage: Int get() = if (model.recentUsage >= 0) model.recentUsage else dataPoints.lastOrNull()?.usage ?: 0

    @get:StringRes
    val titleRes: Int
        get() = when (timeframe) {
            0 -> R.string.water_usage_day
            10 -> R.string.water_usage_week
            else -> R.string.water_usage_month
        }

    @get:StringRes
    val recentUsageDescriptionRes: Int
        get() = if (timeframe == 0) R.string.water_usage_last_hour else R.string.water_usage_today

    @get:StringRes
    val overallAverageDescriptionRes: Int
        get() = if (timeframe == 0) R.string.water_usage_hourly_average else R.string.water_usage_daily_average

    /** Hours for the day's chart, dates for the week's and the month's. */
    val dataRangeFormattingFlags: Int
        get() = if (timeframe == 0) {
            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
        } else {
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
        }

    val xAxisOptions: XAxisOptions = when (timeframe) {
        0 -> XAxisOptions(24, HourLabelFormatter(viewContext, dataPoints), labelCount = 24)
        10 -> XAxisOptions(7, DayLabelFormatter(dataPoints))
        else -> XAxisOptions(30, HourLabelFormatter(viewContext, dataPoints, 24))
    }

    /** The axis reaches a little above the highest bar or average so both stay in view. */
    val yAxisOptions: YAxisOptions
        get() {
            val highest = dataPoints.maxOfOrNull { maxOf(it.usage, it.averageForTimeframe) } ?: 0
            return YAxisOptions(maxOf(highest, overallAverage, 1) * 1.2f)
        }

    /** A point with a water issue stands out in the issue colour. */
    @ColorRes
    fun getDataPointColor(dataPoint: MeterUsageDataPointPresentable): Int =
        if (dataPoint.issues.any()) R.color.water_issue_detected else R.color.water_usage_data

    /** How many bars show at once and how they are labelled: [labelCount] labels asked for (the day's chart one per hour, which its formatter thins out). */
    class XAxisOptions(val numberOfVisibleBars: Int, val labelFormatter: ValueFormatter, val labelCount: Int = 6)

    /** The highest value the usage axis shows. */
    class YAxisOptions(val maximum: Float)
}
