package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui

import androidx.annotation.ColorRes

/**
 * A rule's bar chart: its bars, colour and title, the step its value axis is rounded up to, and
 * the text TalkBack reads for it.
 */
sealed interface BarGraphCouplingsPresentable {
    val dataPoints: List<BarChartDataPointPresentable>

    @get:ColorRes
    val accentColor: Int
    val title: String
    val roundUpToValue: Int
    val chartContentDescription: String
}
