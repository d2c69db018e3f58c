package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.barchart

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Y axis of a threshold chart: it labels only the rule's threshold and the top of the axis.
 */
internal class ThresholdChartYAxisRenderer(
    viewPortHandler: ViewPortHandler,
    yAxis: YAxis,
    transformer: Transformer,
    private val threshold: Float,
    private val yAxisMax: Float
) : YAxisRenderer(viewPortHandler, yAxis, transformer) {

    override fun computeAxisValues(min: Float, max: Float) {
        val entries = listOf(threshold, yAxisMax).filter { it in min..max }.distinct()
        mYAxis.mEntryCount = entries.size
        mYAxis.mEntries = entries.toFloatArray()
    }
}
