package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui

/**
 * How a bar chart is shown: how many bars fit the screen at once.
 */
sealed class BarChartDisplayOptions(val visibleBarsNumber: Int)

object ComparisonBarChartDisplayOptions : BarChartDisplayOptions(7)

object ThresholdBarChartDisplayOptions : BarChartDisplayOptions(7)

/**
 * Any other presentable type, or null, gives no display options.
 */
fun getBarChartDisplayOptions(presentable: BarGraphCouplingsPresentable?): BarChartDisplayOptions? =
    when (presentable) {
        is ComparisonBarGraphCouplingsPresentable -> ComparisonBarChartDisplayOptions
        is ThresholdBarGraphCouplingsPresentable -> ThresholdBarChartDisplayOptions
        else -> null
    }
