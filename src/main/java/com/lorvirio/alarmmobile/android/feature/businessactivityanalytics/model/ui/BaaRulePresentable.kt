package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui

/**
 * One rule as its card shows it: name, gauge, when it was updated (null when not reporting), the
 * insight text, the legend and the camera the rule watches.
 */
data class BaaRulePresentable(
    val ruleName: String,
    val chart: BaaChartPresentable,
    val updatedAt: String?,
    val insightDetail: String,
    val legend: BaaLegendPresentable?,
    val cameraId: Int
)
