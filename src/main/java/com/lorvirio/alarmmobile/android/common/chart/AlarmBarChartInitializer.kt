package com.lorvirio.alarmmobile.android.common.chart

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis

/**
 * The app's common bar chart setup: no description, legend or grid background, no zooming,
 * labels along the bottom and values on the left axis only. Feature charts add their own setup
 * after it.
 */
class AlarmBarChartInitializer {

    fun initialize(chart: BarChart) {
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setDrawGridBackground(false)
        chart.setScaleEnabled(false)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setHighlightPerDragEnabled(false)
        chart.axisRight.isEnabled = false
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.setDrawGridLines(false)
    }
}
