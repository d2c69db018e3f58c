package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui

import androidx.annotation.ColorRes

/**
 * A rule's gauge: its scale, its current value and colour, and either the usual (average) value
 * or the rule's thresholds.
 */
sealed class BaaChartPresentable(
    val valuePresentable: BaaChartValuePresentable,
    val maxValue: Int,
    val chartAccessibilityDescription: String,
    val currentValue: Int?,
    @ColorRes val chartColor: Int?
) {

    class AverageChart(
        chartValuePresentable: BaaChartValuePresentable,
        maxChartValue: Int,
        chartAccessibilityDescription: String,
        currentChartValue: Int?,
        averageChartValue: Int?,
        @ColorRes color: Int?
    ) : BaaChartPresentable(chartValuePresentable, maxChartValue, chartAccessibilityDescription, currentChartValue, color) {
        val averageValue: Int? = averageChartValue
    }

    /**
     * [thresholds] are the rule's threshold values; [thresholdsLabels], when given, label the
     * gauge's scale (the times of a queue wait time rule).
     */
    class ThresholdsChart(
        chartValuePresentable: BaaChartValuePresentable,
        maxChartValue: Int,
        chartAccessibilityDescription: String,
        currentChartValue: Int?,
        thresholdValues: List<Int>?,
        timelineValues: List<String>? = null,
        @ColorRes color: Int?
    ) : BaaChartPresentable(chartValuePresentable, maxChartValue, chartAccessibilityDescription, currentChartValue, color) {
        val thresholds: List<Int>? = thresholdValues
        val thresholdsLabels: List<String>? = timelineValues
    }
}
