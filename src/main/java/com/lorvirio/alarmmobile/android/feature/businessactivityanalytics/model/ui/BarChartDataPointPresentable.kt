package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui

/**
 * One bar of a rule's bar chart; [timeFrameStart] is the start of the hour it covers, in
 * milliseconds (0 when the server's time could not be read).
 */
interface BarChartDataPointPresentable {
    val timeFrameStart: Long
}
