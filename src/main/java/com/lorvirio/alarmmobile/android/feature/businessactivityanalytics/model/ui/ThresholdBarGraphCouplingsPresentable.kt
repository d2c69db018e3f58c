package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui

/**
 * A chart of each hour against the rule's [threshold]; [thresholdValueFormatter] labels values on
 * the value axis.
 */
data class ThresholdBarGraphCouplingsPresentable(
    val threshold: Int,
    override val dataPoints: List<ThresholdBarChartDataPointPresentable>,
    override val accentColor: Int,
    override val title: String,
    val thresholdValueFormatter: (Int) -> String,
    override val roundUpToValue: Int,
    override val chartContentDescription: String
) : BarGraphCouplingsPresentable
