package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui

/**
 * A bar of a comparison (traffic) chart: the value measured in the hour and the usual value, which
 * [historicalDataTitle] names (usual, or first week).
 */
data class ComparisonBarChartDataPointPresentable(
    override val timeFrameStart: Long,
    val data: Int,
    val historicalData: Int?,
    val historicalDataTitle: String,
    val timeInterval: String,
    val timeIntervalContentDescription: String
) : BarChartDataPointPresentable
