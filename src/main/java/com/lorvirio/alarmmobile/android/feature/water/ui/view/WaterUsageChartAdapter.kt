/*
 * Drives a water-usage bar chart page from a WaterUsageDataPresentable. updateView pushes the
 * bars, their colors, the axis options, the visible date range, the default usage details and the
 * average lines to the view. The chart callbacks (scroll, select, clear, unfocus) then adjust the
 * same view. The presentable is the only mutable state. It is replaced through setItemAndUpdate,
 * and every handler reads it again, so any index a callback passes in must refer to the data last
 * pushed. A selection greys all bars and the average lines and shows one bar's details; clearing
 * the selection restores the defaults.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.water.listener.WaterIssuesOnClickListener
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterIssuePresentable
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterUsageDataPresentable
import com.lorvirio.alarmmobile.presentation.controller.DialogShower
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry

/**
 * dialogShower is only passed on to the issue click listener that is built when a selected bar has
 * issues.
 */
class WaterUsageChartAdapter
    (
    private val dialogShower: DialogShower,
    private val view: WaterUsageChartPageView,
    private var presentable: WaterUsageDataPresentable
) {
    fun updateView() {
        // retrieve data from presentable
        val dataPointPresentables = presentable.dataPoints

        // update item data in associated views
        val entries = dataPointPresentables.mapIndexed { index, presentable ->
            BarEntry(index.toFloat(), presentable.usage.toFloat())
        }
        view.setBarChartData(entries)
        // The colors line up with the entries by position and use each point's normal color.
        view.setBarChartDataColors(dataPointPresentables.map {
            presentable.getDataPointColor(it)
        })

        view.setChartAxisOptions(presentable.xAxisOptions, presentable.yAxisOptions)

        // The range covers the last numberOfVisibleBars points. For example, 30 points with 7
        // visible gives indexes 23 to 29. If fewer points exist, the whole list is used.
        // The range description is only set when dataPoints is not empty.
        if (presentable.dataPoints.isNotEmpty()) {
            view.setDataRangeDescription(
                dateTime = presentable
                    .dataPoints
                    .takeLast(presentable.xAxisOptions.numberOfVisibleBars)
                    .first()
                    .dateTime.time,
                dateTime2 = presentable
                    .dataPoints
                    .last()
                    .dateTime.time,
                formattingFlags = presentable.dataRangeFormattingFlags
            )
        }

        // The default details and lines use the unselected-state colors, the same ones
        // onChartNothingSelected restores.
        setDefaultUsageDetails()
        val averageLineColor = R.color.water_usage_average
        updateAverageLines(averageLineColor)
    }

    private fun setDefaultUsageDetails() {
        // The overall average appears only when there is no per-bar average and an overall average
        // exists. In every other case, including when both are present, the recent usage is shown
        // instead.
        if (!presentable.hasAveragePerBar && presentable.hasOverallAverage) {
            view.showPrimaryUsageInstanceDetails(
                usageValue = presentable.overallAverage,
                usageColorRes = R.color.water_usage_average,
                volumeUnitCode = presentable.volumeUnit,
                usageDescriptorStringRes = presentable.overallAverageDescriptionRes
            )
        } else {
            view.showPrimaryUsageInstanceDetails(
                usageValue = presentable.recentUsage,
                usageColorRes = R.color.water_usage_data,
                volumeUnitCode = presentable.volumeUnit,
                usageDescriptorStringRes = presentable.recentUsageDescriptionRes
            )
        }
        // Hiding these rows clears any secondary or tertiary details left over from an earlier bar
        // selection.
        view.hideSecondaryUsageInstanceDetails()
        view.hideTertiaryUsageInstanceDetails()
    }

    private fun updateAverageLines(
        averageLineColor: Int
    ) {
        // A per-bar line takes priority over the flat line. The flat line is drawn only when
        // per-bar averages are absent and an overall average exists; otherwise it is hidden.
        if (presentable.hasAveragePerBar) {
            view.setAveragePerBarLineChartData(
                data = getLineEntries(),
                averageLineColor = averageLineColor
            )
        } else {
            if (presentable.hasOverallAverage) {
                view.showFlatAverageLine(
                    averageValue = presentable.overallAverage,
                    averageLineColor = averageLineColor
                )
            } else {
                view.hideFlatAverageLine()
            }
        }
    }

    // The x positions match the bar entries, so each average point sits over its bar.
    private fun getLineEntries(): List<Entry> {
        return presentable
            .dataPoints
            .mapIndexed { index, datum ->
                Entry(index.toFloat(), datum.averageForTimeframe.toFloat())
            }
    }

    // The new item fully replaces the old one, and the whole view is rebuilt from it.
    fun setItemAndUpdate(item: WaterUsageDataPresentable) {
        this.presentable = item
        updateView()
    }

    // Only trailing-edge scroll updates change the range description; leading-edge updates are
    // ignored.
    fun onChartTranslateX(isLeading: Boolean, leadingIndex: Int, trailingIndex: Int) {
        if (isLeading) return

        val xAxisOptions = presentable.xAxisOptions
        val maxIndexDelta = xAxisOptions.numberOfVisibleBars
        // Both ends are clamped to a full window inside the list. For example, with 30 points and
        // 7 visible, leading stays within 0..23 and trailing within 6..29. If there are fewer
        // points than visible bars, the whole list is used.
        val correctedLeadingIndex = leadingIndex.coerceIn(0, (presentable.dataPoints.size - maxIndexDelta).coerceAtLeast(0))
        // The lower bound is the last index of the first full window. It is capped at lastIndex,
        // so with 4 points and 7 visible bars the range is 3..3.
        val correctedTrailingIndex = trailingIndex.coerceIn((maxIndexDelta - 1).coerceAtMost(presentable.dataPoints.lastIndex), presentable.dataPoints.lastIndex)

        view.setDataRangeDescription(
            dateTime = presentable.dataPoints[correctedLeadingIndex]
                .dateTime.time,
            dateTime2 = presentable.dataPoints[correctedTrailingIndex]
                .dateTime.time,
            formattingFlags = presentable.dataRangeFormattingFlags
        )
    }

    fun onChartValueSelected(index: Int) {
        // After this guard, index must be a valid position in dataPoints, because it is used
        // without a bounds check.
        if (!presentable.hasData) return

        // The average lines are redrawn in the unselected color so that they recede behind the
        // selected bar.
        val averageLineColor = R.color.water_usage_average_unselected

        updateAverageLines(averageLineColor)

        val selectedDataPoint = presentable.dataPoints[index]

        // Passing the same timestamp for both ends makes the range description cover only the
        // selected bar.
        view.setDataRangeDescription(
            dateTime = selectedDataPoint.dateTime.time,
            dateTime2 = selectedDataPoint.dateTime.time,
            formattingFlags = presentable.dataRangeFormattingFlags
        )

        view.showPrimaryUsageInstanceDetails(
            usageValue = selectedDataPoint.usage,
            usageColorRes = R.color.water_usage_data,
            volumeUnitCode = presentable.volumeUnit,
            usageDescriptorStringRes = R.string.total,
        )

        // An averageForTimeframe of -1 means the bar has no average, so the secondary row is
        // hidden.
        if (presentable.hasAveragePerBar && selectedDataPoint.averageForTimeframe != -1) {
            view.showSecondaryUsageInstanceDetails(
                usageValue = selectedDataPoint.averageForTimeframe,
                usageColorRes = R.color.water_usage_average,
                volumeUnitCode = presentable.volumeUnit,
                usageDescriptorStringRes = R.string.water_meter_average
            )
        } else {
            view.hideSecondaryUsageInstanceDetails()
        }

        // All bars are set to the unselected color first, then the selected bar is given back its
        // normal color. In the reverse order, the highlight would be overwritten.
        view.setBarChartDataColors(
            presentable.dataPoints.map { R.color.water_usage_data_unselected }
        )
        view.setSelectedBarColor(index, presentable.getDataPointColor(selectedDataPoint))

        // Each issue is copied into a WaterIssuePresentable, and the listener shows them through
        // dialogShower when the row is tapped.
        if (selectedDataPoint.issues.any()) {
            view.showTertiaryUsageInstanceDetails(
                R.drawable.icn_warning,
                R.color.water_issue_detected,
                R.string.water_alert, R.drawable.icn_chevron_right
            )
            view.setTertiaryUsageInstanceDetailsClickListener(
                WaterIssuesOnClickListener(
                    dialogShower,
                    selectedDataPoint.issues.map {
                        WaterIssuePresentable(
                            issueText = it.issueDescription,
                            issueDetectedStart = it.detectedStart,
                            issueDetectedEnd = it.detectedEnd,
                            leakIcon = it.icon
                        )
                    }
                )
            )
        } else {
            // The listener is cleared so that the hidden row does not keep the previous bar's
            // issues.
            view.hideTertiaryUsageInstanceDetails()
            view.setTertiaryUsageInstanceDetailsClickListener(null)
        }
    }

    // This restores the default details, average lines and bar colors. It does not reset the range
    // description.
    fun onChartNothingSelected() {
        if (!presentable.hasData) return

        setDefaultUsageDetails()
        updateAverageLines(R.color.water_usage_average)

        view.setBarChartDataColors(
            presentable.dataPoints.map {
                presentable.getDataPointColor(it)
            }
        )
    }

    // The chart's own selection is cleared first, and then the default state is restored.
    fun onChartUnfocused() {
        view.deselectSelectedChartValues()
        onChartNothingSelected()
    }
}
