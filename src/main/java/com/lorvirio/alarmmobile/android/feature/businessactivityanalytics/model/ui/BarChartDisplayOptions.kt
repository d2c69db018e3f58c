package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui

/**
 * Any other presentable type, or null, gives no display options.
 */
fun getBarChartDisplayOptions(presentable: BarGraphCouplingsPresentable?): BarChartDisplayOptions? =
    when (presentable) {
        is ComparisonBarGraphCouplingsPresentable -> ComparisonBarChartDisplayOptions
        is ThresholdBarGraphCouplingsPresentable -> ThresholdBarChartDisplayOptions
        else -> null
    }
