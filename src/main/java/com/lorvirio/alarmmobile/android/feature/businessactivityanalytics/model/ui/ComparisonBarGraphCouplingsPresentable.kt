package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui

/**
 * A chart comparing each hour with its usual value.
 */
data class ComparisonBarGraphCouplingsPresentable(
    override val dataPoints: List<ComparisonBarChartDataPointPresentable>,
    override val accentColor: Int,
    override val title: String,
    override val roundUpToValue: Int,
    override val chartContentDescription: String
) : BarGraphCouplingsPresentable
