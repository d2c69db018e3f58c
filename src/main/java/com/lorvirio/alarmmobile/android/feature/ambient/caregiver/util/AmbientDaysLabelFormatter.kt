package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Names the days on a history chart's x axis: [dayLabels] in order, each day taking
 * [entriesPerDay] x positions.
 */
class AmbientDaysLabelFormatter(private val dayLabels: List<String>, private val entriesPerDay: Int = 6) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String =
        dayLabels.getOrElse((value / entriesPerDay).toInt()) { "" }
}
