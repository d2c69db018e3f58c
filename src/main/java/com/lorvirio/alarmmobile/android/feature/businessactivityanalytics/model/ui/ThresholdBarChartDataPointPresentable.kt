package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui

import androidx.annotation.ColorRes

/**
 * A bar of a threshold chart: the value measured in the hour, as shown ([displayData]) and as
 * read out, and the bar's colour (red from the lowest threshold up).
 */
data class ThresholdBarChartDataPointPresentable(
    override val timeFrameStart: Long,
    val data: Int,
    val displayData: String,
    val timeInterval: String,
    @ColorRes val color: Int,
    val dataContentDescription: String,
    val timeIntervalContentDescription: String
) : BarChartDataPointPresentable
