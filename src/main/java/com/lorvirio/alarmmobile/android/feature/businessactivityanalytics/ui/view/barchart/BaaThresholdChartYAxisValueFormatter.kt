package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.barchart

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Labels the threshold chart's y axis with the rule's own wording of a value (a count or a wait
 * time).
 */
internal class BaaThresholdChartYAxisValueFormatter(private val thresholdValueFormatter: (Int) -> String) :
    ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return thresholdValueFormatter(value.toInt())
    }
}
