package com.lorvirio.alarmmobile.android.feature.solar.ui

import android.content.Context
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.solar.ui.model.SolarProductionGraphModel
import com.lorvirio.alarmmobile.android.feature.solar.ui.model.SolarProductionGraphPoint
import com.lorvirio.alarmmobile.android.feature.solar.ui.model.SolarSessionDisplayModel
import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.SolarSessionSummary
import com.lorvirio.alarmmobile.android.util.DateHelper

/**
 * Turns a production summary from the service into a graph model: one bar per data point (its y
 * value, 0 when unreadable), the summary's left, middle and right labels under the graph with the
 * display model's glyphs beside the ends, and the value axis labelled with the largest bar.
 */
class SolarSessionSummaryToGraphModelAdapter(
    private val summary: SolarSessionSummary,
    private val displayModel: SolarSessionDisplayModel,
    private val context: Context,
    private val dateHelper: DateHelper,
) {

    fun adapt(): SolarProductionGraphModel {
        val points = summary.dataPoints.orEmpty().map {
            SolarProductionGraphPoint(pointLabel(it.xValue), it.yValue?.toDoubleOrNull() ?: 0.0)
        }
        val largest = points.maxOfOrNull { it.result } ?: 0.0
        return SolarProductionGraphModel(
            graphPoints = points,
            xStartTopLabel = summary.productionGraphLeftLabel.orEmpty(),
            xStartBottomLabel = points.firstOrNull()?.label.orEmpty(),
            xMidTopLabel = summary.productionGraphMiddleLabel.orEmpty(),
            xMidBottomLabel = points.getOrNull(points.size / 2)?.label.orEmpty(),
            xEndTopLabel = summary.productionGraphRightLabel.orEmpty(),
            xEndBottomLabel = points.lastOrNull()?.label.orEmpty(),
            xStartGlyph = displayModel.startGlyph.takeIf { displayModel.showGlyphs },
            xEndGlyph = displayModel.endGlyph.takeIf { displayModel.showGlyphs },
            yLabel = context.getString(R.string.solar_y_axis_max_template, largest),
        )
    }

    /**
     * A point's x value is its time in milliseconds since the epoch, shown as a time of day; any
     * other text is shown as it is.
     */
    private fun pointLabel(xValue: String?): String {
        val time = xValue?.toLongOrNull() ?: return xValue.orEmpty()
        return dateHelper.getHistoryTimeFormatted(context, time)
    }
}
