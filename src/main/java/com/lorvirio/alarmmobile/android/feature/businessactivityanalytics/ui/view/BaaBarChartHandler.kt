/*
 * Sets up an MPAndroidChart bar chart once in the constructor, then draws one of two chart kinds
 * on it. The comparison chart groups a current data set with a gray historical data set. The
 * threshold chart stacks each bar into a part up to the threshold and a part above it. Bar taps
 * report the tapped bar's index, and drags report which whole indexes are visible. Callers then
 * recolor bars through the update and reset methods, which rewrite the data sets' gradientColors
 * lists in place. Those methods cast barChart.data to BarData, so a show method with non-empty
 * data points must have run first.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorRes
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BarChartDisplayOptions
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.ComparisonBarGraphCouplingsPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.ThresholdBarGraphCouplingsPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.barchart.BaaComparisonChartYAxisValueFormatter
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.barchart.BaaThresholdChartYAxisValueFormatter
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.barchart.BaaXAxisValueFormatter
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.barchart.ThresholdChartYAxisRenderer
import com.lorvirio.alarmmobile.android.view.chart.AlarmBarChart
import com.lorvirio.alarmmobile.android.view.chart.GradientColorAdapter
import com.lorvirio.alarmmobile.commonui.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.model.GradientColor
import com.github.mikephil.charting.renderer.YAxisRenderer
import kotlin.math.ceil
import kotlin.math.floor

/**
 * The callbacks carry user interaction back to the caller: onBarSelected gets the truncated x of
 * the tapped entry, onNothingSelected fires when the selection is cleared, and onXAxisUpdated gets
 * the first and last whole x positions visible after a drag.
 */
class BaaBarChartHandler(
    private val context: Context,
    private val barChart: BarChart,
    private val onBarSelected: (timeframeIndex: Int) -> Unit,
    private val onNothingSelected: () -> Unit,
    private val onXAxisUpdated: (range: Pair<Int, Int>) -> Unit
) {

    companion object {
        private const val X_AXIS_MIN = 0f
        /**
         * Pads the threshold chart's x axis on both sides so the outer bars, centered on whole
         * indexes with width 0.4, are not cut off at the edges.
         */
        private const val THRESHOLD_CHART_MIN_OFFSET = 0.4f
        private const val BAR_WIDTH_THRESHOLD_CHART = 0.4f
        private const val BAR_WIDTH_COMPARISON_CHART = 0.3f
        private const val GROUP_BAR_FROM_X_DEFAULT_START = 0f
        /**
         * Together with BAR_WIDTH_COMPARISON_CHART these make one group span exactly one x unit: 2
         * × (0.3 + 0.03) + 0.34 = 1.0, matching the 0..xMax+1 axis range.
         */
        private const val GROUP_BARS_GROUP_SPACE_DEFAULT_START = 0.34f
        private const val GROUP_BARS_BAR_SPACE_DEFAULT_START = 0.03f
        private const val BAR_SELECTED_ALPHA = 26
        private const val EMPTY_STRING = ""
        /**
         * Used as highLightAlpha, so the library's highlight overlay is invisible; selection is
         * shown only by the recoloring methods.
         */
        private const val DISABLE_HIGHLIGHT = 0
        private const val BORDER_WIDTH = 2f
    }

    /**
     * Stored by each show method before drawing; only visibleBarsNumber is read, to fix the
     * visible x window.
     */
    private var chartDisplayOptions: BarChartDisplayOptions? = null

    @ColorRes
    private val gray60: Int = R.color.gray_60

    init {
        val chartAnimator = barChart.animator
        val chartViewPortHandler = barChart.viewPortHandler
        // Installs the custom renderer before any data is set, so every later draw goes through
        // it.
        barChart.renderer = AlarmBarChart.Renderer(barChart, chartAnimator, chartViewPortHandler)
        barChart.apply {
            isScaleEnabled = false
            isDoubleTapToZoomEnabled = false
            isHighlightPerDragEnabled = false
            setExtraBottomOffset(8f) // dp
            setDrawGridBackground(false)
            description.isEnabled = false
            legend.isEnabled = false
            setNoDataTextColor(context.getColor(gray60))
            setNoDataText(context.getString(com.lorvirio.alarmmobile.android.R.string.baa_no_data))
        }

        barChart.axisLeft.apply {
            setDrawGridLinesBehindData(false)
            setDrawGridLines(false)
            barChart.setDrawGridBackground(false)
            // A zero minimum and zero top/bottom spacing make the bars start at the baseline and
            // make the maximum set later the exact top of the axis.
            axisMinimum = X_AXIS_MIN
            spaceBottom = 0f
            spaceTop = 0f
            textSize = 11f
            setTextColor(barChart.context.getColor(gray60))
            setDrawAxisLine(true)
            // Forcing a label count with a value below the axis' allowed minimum leaves labels
            // only at the bottom and top of the axis.
            setLabelCount(0, true)
            setDrawAxisLine(true)
        }

        barChart.axisRight.isEnabled = false

        barChart.xAxis.apply {
            setDrawGridLinesBehindData(false)
            setDrawGridLines(false)
            position = XAxis.XAxisPosition.BOTTOM
            textSize = 14f
            setTextColor(barChart.context.getColor(gray60))
            // Centered labels sit between axis intervals, under bars or groups that occupy the
            // span from i to i+1.
            setCenterAxisLabels(true)
        }

        // Scaling is disabled, so dragging only pans through the fixed-width window set by
        // setVisibleXRange.
        barChart.isDragXEnabled = true

        setOnChartValueSelectedListener()
        setGestureListener()
    }

    private fun setOnChartValueSelectedListener() {
        barChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(entry: Entry?, h: Highlight?) {
                entry?.let {
                    // Truncation gives the data point index in both chart kinds: threshold entries
                    // sit exactly on the index, and grouping moves comparison entries to positions
                    // inside [i, i+1).
                    val timeframeIndex = it.x.toInt()
                    onBarSelected.invoke(timeframeIndex)
                }
            }

            override fun onNothingSelected() {
                onNothingSelected.invoke()
            }
        })
    }

    private fun setGestureListener() {
        barChart.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
                // ceil and floor keep only fully visible whole positions; for example, a viewport
                // from 2.3 to 8.7 reports (3, 8).
                val xAxisMin = ceil(barChart.lowestVisibleX).toInt()
                val xAxisMax = floor(barChart.highestVisibleX).toInt()

                onXAxisUpdated.invoke(xAxisMin to xAxisMax)
            }

            override fun onChartDoubleTapped(me: MotionEvent?) {}
            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}
            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
            override fun onChartSingleTapped(me: MotionEvent?) {}
            override fun onChartLongPressed(me: MotionEvent?) {}
            override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}
        }
    }

    fun showComparisonBarChart(
        barChartData: ComparisonBarGraphCouplingsPresentable,
        chartDisplayOptions: BarChartDisplayOptions?
    ) {
        // Must be stored before drawing, because showComparisonDataInChart reads it.
        this.chartDisplayOptions = chartDisplayOptions
        barChart.visibility = View.VISIBLE
        // Clearing drops the previous chart; with no data points the chart stays empty and shows
        // the no-data text set in init.
        barChart.clear()
        barChart.contentDescription = barChartData.chartContentDescription
        if (barChartData.dataPoints.isNotEmpty()) {
            showComparisonDataInChart(barChartData)
        }
    }

    /**
     * Data set 0 holds the current values and data set 1 the gray historical values; the selected
     * index gets the full color and every other bar gets the adapt(BAR_SELECTED_ALPHA) color. An
     * index outside the range leaves every bar dimmed.
     */
    fun updateComparisonBarChartWithBarSelection(@ColorRes gradientColor: Int, selectedBarIndex: Int) {
        GradientColorAdapter(context, gradientColor).let {
            val colorStart = it.adapt()
            val transparentColorStart = it.adapt(BAR_SELECTED_ALPHA)
            (barChart.data as BarData).dataSets.getOrNull(0)?.let { dataSet ->
                val gradientColors: MutableList<GradientColor> = mutableListOf()
                // Iterating over the existing list size keeps exactly one color per bar, as built
                // by createBarDataSet.
                repeat(dataSet.gradientColors.size) { index ->
                    if (index == selectedBarIndex) {
                        gradientColors.add(colorStart)
                    } else {
                        gradientColors.add(transparentColorStart)
                    }
                }
                // The new colors are built in a separate list first because the data set's own
                // list is cleared and refilled in place.
                dataSet.gradientColors?.run {
                    clear()
                    addAll(gradientColors)
                }
            }
        }

        GradientColorAdapter(context, gray60).let {
            val colorStart = it.adapt()
            val transparentColorStart = it.adapt(BAR_SELECTED_ALPHA)
            (barChart.data as BarData).dataSets.getOrNull(1)?.let { dataSet ->
                val emptyGradientBarColors: MutableList<GradientColor> = mutableListOf()
                repeat(dataSet.gradientColors.size) { index ->
                    if (index == selectedBarIndex) {
                        emptyGradientBarColors.add(colorStart)
                    } else {
                        emptyGradientBarColors.add(transparentColorStart)
                    }
                }
                dataSet.gradientColors?.run {
                    clear()
                    addAll(emptyGradientBarColors)
                }
            }
        }
    }

    /**
     * Each threshold bar has two stacked segments, so colors come in pairs (accent for the
     * threshold part, red for the excess). barChartItemCount must match the entry count for the
     * pairs to line up; count 3 with selection 1 yields dim, dim, full, full, dim, dim.
     */
    fun updateThresholdBarChartWithBarSelection(
        @ColorRes highlightGradientColor: Int,
        selectedBarIndex: Int,
        barChartItemCount: Int
    ) {
        val highlightedGreenGradientColors = GradientColorAdapter(context, highlightGradientColor)
        val highlightedRedGradientColors =
            GradientColorAdapter(context, com.lorvirio.alarmmobile.android.R.color.adc_accent_red)
        val highlightColorGreenStart = highlightedGreenGradientColors.adapt()
        val highlightColorRedStart = highlightedRedGradientColors.adapt()
        val highlightColorGreenEnd = highlightedGreenGradientColors.adapt(BAR_SELECTED_ALPHA)
        val highlightColorRedEnd = highlightedRedGradientColors.adapt(BAR_SELECTED_ALPHA)

        val gradientColors: List<GradientColor> = List(barChartItemCount) { index ->
            if (index == selectedBarIndex) {
                listOf(highlightColorGreenStart, highlightColorRedStart) // Highlighted gradient
            } else {
                listOf(highlightColorGreenEnd, highlightColorRedEnd) // Transparent gradient
            }
        }.flatten()

        (barChart.data as BarData).dataSets.getOrNull(0)?.gradientColors?.run {
            clear()
            addAll(gradientColors)
        }
    }

    /**
     * Maps each existing color to one full color, keeping the list length, which undoes the
     * per-bar dimming from the update method.
     */
    fun resetComparisonChartToOriginalColors(@ColorRes gradientColorId: Int) {
        (barChart.data as BarData).dataSets.getOrNull(0)?.let { dataSet ->
            val gradientColors = dataSet.gradientColors
            val adapter = GradientColorAdapter(context, gradientColorId)
            val color = adapter.adapt()
            val updatedColors = gradientColors.map { color }

            dataSet.gradientColors?.run {
                clear()
                addAll(updatedColors)
            }
        }
        (barChart.data as BarData).dataSets.getOrNull(1)?.let { dataSet ->
            val historicalDataGradientColors = dataSet.gradientColors
            val adapter = GradientColorAdapter(context, gray60)
            val color = adapter.adapt()
            val updatedColors = historicalDataGradientColors.map { color }

            dataSet.gradientColors?.run {
                clear()
                addAll(updatedColors)
            }
        }
    }

    /**
     * Rebuilds the full-color green/red pair for every bar, mirroring
     * updateThresholdBarChartWithBarSelection with no bar dimmed.
     */
    fun resetThresholdChartToOriginalColors(
        @ColorRes highlightGradientColor: Int,
        barChartItemCount: Int
    ) {
        val highlightedGreenGradientColors = GradientColorAdapter(context, highlightGradientColor)
        val highlightedRedGradientColors =
            GradientColorAdapter(context, com.lorvirio.alarmmobile.android.R.color.adc_accent_red)
        val highlightColorGreenStart = highlightedGreenGradientColors.adapt()
        val highlightColorRedStart = highlightedRedGradientColors.adapt()

        val gradientColors: List<GradientColor> = List(barChartItemCount) {
            listOf(highlightColorGreenStart, highlightColorRedStart)
        }.flatten()

        (barChart.data as BarData).dataSets.getOrNull(0)?.gradientColors?.run {
            clear()
            addAll(gradientColors)
        }
    }

    private fun showComparisonDataInChart(
        presentable: ComparisonBarGraphCouplingsPresentable
    ) {
        // A null value becomes 0f rather than being dropped, so entry x values stay equal to
        // dataPoints indexes and match the x-axis labels.
        val chartEntriesGreen = presentable.dataPoints.mapIndexed { index, dataPoint ->
            BarEntry(index.toFloat(), dataPoint.data?.toFloat() ?: 0f)
        }

        val graphEntriesGray = presentable.dataPoints.mapIndexed { index, dataPoint ->
            BarEntry(index.toFloat(), dataPoint.historicalData?.toFloat() ?: 0f)
        }

        val greenDataSet = createBarDataSet(chartEntriesGreen, presentable.accentColor)
        val grayDataSet = createBarDataSet(graphEntriesGray, gray60)

        val barData = BarData(greenDataSet, grayDataSet)
        barData.barWidth = BAR_WIDTH_COMPARISON_CHART

        barChart.data = barData

        barChart.xAxis.axisMinimum = X_AXIS_MIN
        // xMax is read before grouping, so with n points it is n-1 and the axis runs from 0 to n,
        // one unit per group.
        barChart.xAxis.axisMaximum = (barChart.data as BarData).xMax + 1

        // Leaves headroom above the tallest bar of either data set, then rounds up to a multiple
        // of roundUpToValue.
        val yAxisMax = (barChart.data as BarData).yMax.add10Percent()
        val yAxisMaxRounded = yAxisMax.ceilToFirstMultipleOf(presentable.roundUpToValue)

        barChart.axisLeft.axisMaximum = yAxisMaxRounded
        // Replaces any ThresholdChartYAxisRenderer and threshold limit line left by an earlier
        // threshold chart on the same view.
        barChart.setRendererLeftYAxis(
            YAxisRenderer(
                barChart.viewPortHandler,
                barChart.axisLeft,
                barChart.getTransformer(YAxis.AxisDependency.LEFT)
            )
        )
        barChart.axisLeft.removeAllLimitLines()
        barChart.axisLeft.setDrawTopYLabelEntry(true)
        barChart.axisLeft.setLabelCount(0, true)

        // Grouping rewrites the entry x positions from the bar width already set on barData, so it
        // must come after barWidth and data are assigned.
        barChart.groupBars(
            GROUP_BAR_FROM_X_DEFAULT_START,
            GROUP_BARS_GROUP_SPACE_DEFAULT_START,
            GROUP_BARS_BAR_SPACE_DEFAULT_START
        )

        // Equal minimum and maximum fix the window to exactly barsNumber units; without options
        // the whole range stays visible.
        chartDisplayOptions?.visibleBarsNumber?.let { barsNumber ->
            barChart.setVisibleXRange(
                barsNumber.toFloat(),
                barsNumber.toFloat()
            )
            barChart.xAxis.setLabelCount(barsNumber)
        }

        barChart.xAxis.valueFormatter = BaaXAxisValueFormatter(
            context = barChart.context,
            items = presentable.dataPoints.map { it.timeFrameStart }
        )

        barChart.axisLeft.valueFormatter = BaaComparisonChartYAxisValueFormatter(barChart.axisLeft.axisMaximum)

        // Scrolls to the highest index so the latest timeframes are shown first;
        // notifyDataSetChanged then recomputes the chart after all the axis changes.
        barChart.moveViewToX((barChart.data as BarData).xMax)
        barChart.notifyDataSetChanged()
    }

    fun showThresholdBarChart(
        barChartData: ThresholdBarGraphCouplingsPresentable,
        chartDisplayOptions: BarChartDisplayOptions?
    ) {
        this.chartDisplayOptions = chartDisplayOptions
        barChart.visibility = View.VISIBLE
        barChart.clear()
        barChart.contentDescription = barChartData.chartContentDescription
        if (barChartData.dataPoints.isNotEmpty()) {
            showThresholdDataInChart(barChartData)
        }
    }

    private fun showThresholdDataInChart(
        presentable: ThresholdBarGraphCouplingsPresentable,
    ) {
        // Example with threshold 50: a value of 70 becomes the stack [50, 20] and a value of 30
        // becomes [30, 0]. Every entry always has two values, so the color pairs stay aligned.
        val threshold = presentable.threshold

        // Values above the threshold are split into a stacked entry: threshold part and excess part
        val chartEntries = presentable.dataPoints.mapIndexed { index, dataPoint ->
            val value = dataPoint.data?.toFloat() ?: 0f
            val thresholdValue = threshold.toFloat()

            if (value <= thresholdValue) {
                BarEntry(index.toFloat(), floatArrayOf(value, 0f))
            } else {
                BarEntry(index.toFloat(), floatArrayOf(thresholdValue, value - thresholdValue))
            }
        }

        val barDataSet1 = createThresholdBarDataSet(chartEntries, presentable.accentColor)

        val barData = BarData(barDataSet1)
        barData.barWidth = BAR_WIDTH_THRESHOLD_CHART

        barChart.apply {
            clear()
            data = barData
        }

        // With bars of width 0.4 centered on indexes 0..n-1, the axis runs from -0.4 to n-1+0.4.
        barChart.xAxis.axisMinimum = -THRESHOLD_CHART_MIN_OFFSET
        barChart.xAxis.axisMaximum = (barChart.data as BarData).xMax + THRESHOLD_CHART_MIN_OFFSET

        val thresholdValue = threshold.toFloat()
        // For stacked entries the chart's yMax is the full stack height, i.e. the original value.
        val yAxisMax = (barChart.data as BarData).yMax
        // When the threshold exceeds every bar, the axis still reaches above it so the dashed line
        // is drawn; for example, threshold 80 with bars up to 70 gives 88, rounded to 90 with a
        // step of 10.
        val yAxisMaxWithThreshold = if (thresholdValue > yAxisMax)
            thresholdValue.add10Percent()
        else
            yAxisMax.add10Percent()

        val yAxisMaxWithThresholdRounded = yAxisMaxWithThreshold.ceilToFirstMultipleOf(presentable.roundUpToValue)

        barChart.axisLeft.axisMaximum = yAxisMaxWithThresholdRounded
        barChart.axisLeft.setDrawTopYLabelEntry(true)
        barChart.axisLeft.setDrawAxisLine(true)
        // The threshold renderer receives the same rounded maximum that was set as axisMaximum, so
        // both work from one value.
        barChart.setRendererLeftYAxis(
            ThresholdChartYAxisRenderer(
                barChart.viewPortHandler,
                barChart.axisLeft,
                barChart.getTransformer(YAxis.AxisDependency.LEFT),
                threshold.toFloat(),
                yAxisMaxWithThresholdRounded
            )
        )

        barChart.axisLeft.valueFormatter = BaaThresholdChartYAxisValueFormatter(presentable.thresholdValueFormatter)

        barChart.axisLeft.removeAllLimitLines()
        barChart.axisLeft.addLimitLine(
            LimitLine(threshold.toFloat()).apply {
                lineWidth = 1f
                lineColor = barChart.context.getColor(gray60)
                labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
                // Dash of 10 on, 20 off, with phase 0.
                enableDashedLine(10f, 20f, 0f)
            }
        )

        chartDisplayOptions?.visibleBarsNumber?.let { barsNumber ->
            barChart.setVisibleXRange(
                barsNumber.toFloat(),
                barsNumber.toFloat()
            )
            barChart.xAxis.setLabelCount(barsNumber)
        }

        barChart.xAxis.valueFormatter = BaaXAxisValueFormatter(
            context = barChart.context,
            items = presentable.dataPoints.map { it.timeFrameStart }
        )

        barChart.moveViewToX((barChart.data as BarData).xMax)
        barChart.notifyDataSetChanged()
    }

    /**
     * Produces exactly one gradient color per entry; the comparison update and reset methods
     * depend on this list length.
     */
    private fun createBarDataSet(entries: List<BarEntry>, @ColorRes gradientColors: Int): BarDataSet {
        val greenDataSet = BarDataSet(entries, EMPTY_STRING)
        greenDataSet.setDrawValues(false)
        greenDataSet.highLightAlpha = DISABLE_HIGHLIGHT
        val colorAdapter = GradientColorAdapter(context, gradientColors)
        val color = colorAdapter.adapt()
        val updatedColors = entries.map { color }
        greenDataSet.gradientColors = updatedColors
        greenDataSet.barBorderWidth = BORDER_WIDTH
        return greenDataSet
    }

    /**
     * Produces two colors per entry, matching the two segments of every stacked threshold entry.
     */
    private fun createThresholdBarDataSet(entries: List<BarEntry>, @ColorRes gradientColors: Int): BarDataSet {
        return BarDataSet(entries, EMPTY_STRING).apply {
            setDrawValues(false)
            highLightAlpha = DISABLE_HIGHLIGHT
            val colorGreen = GradientColorAdapter(context, gradientColors).adapt()
            val colorRed = GradientColorAdapter(context, com.lorvirio.alarmmobile.android.R.color.adc_accent_red).adapt()

            val gradientColor = entries.map {
                arrayListOf(colorGreen, colorRed)
            }.flatten()

            this.gradientColors = gradientColor
            barBorderWidth = BORDER_WIDTH
        }
    }

    /**
     * Multiplies by 1.1, adding 10% headroom above the value.
     */
    private fun Float.add10Percent(): Float = this * 1.1f

    /**
     * Divides, rounds up, and multiplies back; for example, 51.7 with value 10 gives ceil(5.17) =
     * 6, so 60. A value already on a multiple stays unchanged.
     */
    private fun Float.ceilToFirstMultipleOf(value: Int): Float {
        return (ceil(this / value.toDouble()) * value).toFloat()
    }
}
