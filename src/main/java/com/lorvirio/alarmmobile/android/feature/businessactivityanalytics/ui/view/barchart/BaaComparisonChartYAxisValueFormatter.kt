/*
 * Labels a Y axis with only its top value. With maxValue 40f, the value 40f gives "40" and 20f
 * gives "".
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.barchart

import com.github.mikephil.charting.formatter.ValueFormatter

internal class BaaComparisonChartYAxisValueFormatter(private val maxValue: Float) :
    ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return when {
            // The match is exact float equality, and toInt truncates, so a maxValue of 40.9f
            // prints 40.
            value == maxValue -> value.toInt().toString()
            else -> ""
        }
    }
}
