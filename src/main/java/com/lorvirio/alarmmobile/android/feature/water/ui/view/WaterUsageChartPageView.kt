/*
 * Builds its layout in code: a vertical stack of the range text, a fixed-height combined chart and
 * three detail rows that start hidden. The chart takes two data sets, the bars and the
 * average-per-bar line. Both are held in fields and combined afresh on each change, so setting one
 * keeps the other. Colours arrive as resource ids and are resolved against the context before use.
 * Bar colours apply to the set held, so they must be set after the bars. Chart selections reach
 * chartListener as bar indices.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view

import android.content.Context
import android.text.format.DateUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.lorvirio.alarmmobile.android.feature.water.businessobject.VolumeUnitsEnum
import com.lorvirio.alarmmobile.android.feature.water.businessobject.VolumeUnitsEnumPresentable.Converter.resId
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterUsageDataPresentable

/**
 * One page of a water meter's usage charts: the date range shown, the usage bars (with the
 * average per bar as a line, or the overall average as a flat line) and up to three detail rows
 * below (the usage shown, its average, and the issues of a selected bar).
 */
class WaterUsageChartPageView(context: Context) : LinearLayout(context) {

    private val dataRangeDescription = TextView(context)
    private val chart = CombinedChart(context)
    private val primaryDetails = DetailRow(context)
    private val secondaryDetails = DetailRow(context)
    private val tertiaryDetails = DetailRow(context)

    /**
     * Both sets are held so that setting either one can rebuild the combined data with both; each
     * is null until its setter runs.
     */
    private var barDataSet: BarDataSet? = null
    private var lineDataSet: LineDataSet? = null

    /** The chart's bar selections go here, as the index of the bar. */
    var chartListener: ChartListener? = null

    init {
        orientation = VERTICAL
        // 8 dp converted to pixels, and 180 dp below for the chart's height. For example, density
        // 2 gives 16 px of padding and a 360 px chart.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(dataRangeDescription)
        addView(chart, LayoutParams(LayoutParams.MATCH_PARENT, (180 * resources.displayMetrics.density).toInt()))
        addView(primaryDetails)
        addView(secondaryDetails)
        addView(tertiaryDetails)
        // Zoom is off, so pinching cannot change how many bars the axis options let show.
        chart.setScaleEnabled(false)
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                // The bar x values are expected to be indices, which is also how the label
                // formatter looks up points. The listener is read on each selection, so it may be
                // set after init.
                chartListener?.onChartValueSelected(e.x.toInt())
            }

            override fun onNothingSelected() {
                chartListener?.onChartNothingSelected()
            }
        })
    }

    fun setBarChartData(entries: List<BarEntry>) {
        // Each call makes a new set with the default colours, so any colours set earlier are lost
        // and must be set again.
        barDataSet = BarDataSet(entries, "").apply { setDrawValues(false) }
        updateChartData()
    }

    /**
     * Does nothing before setBarChartData. Each colour id goes to the bar at the same index.
     */
    fun setBarChartDataColors(@ColorRes colors: List<Int>) {
        barDataSet?.setColors(colors.map { ContextCompat.getColor(context, it) })
        chart.invalidate()
    }

    /**
     * Recolours one bar. An index outside the set's current colour list is ignored: with the
     * default single colour only index 0 could change, so give the full colour list first.
     */
    fun setSelectedBarColor(index: Int, @ColorRes color: Int) {
        val dataSet = barDataSet ?: return
        val colors = dataSet.colors.toMutableList()
        if (index in colors.indices) {
            colors[index] = ContextCompat.getColor(context, color)
            dataSet.setColors(colors)
            chart.invalidate()
        }
    }

    /**
     * Replaces the line set and rebuilds the chart while keeping the bars. Circles and value
     * labels are turned off, so only the line draws.
     */
    fun setAveragePerBarLineChartData(data: List<Entry>, @ColorRes averageLineColor: Int) {
        lineDataSet = LineDataSet(data, "").apply {
            setColor(ContextCompat.getColor(context, averageLineColor))
            setDrawCircles(false)
            setDrawValues(false)
        }
        updateChartData()
    }

    fun showFlatAverageLine(averageValue: Int, @ColorRes averageLineColor: Int) {
        // The old limit lines are cleared first, so repeated calls leave one flat line rather than
        // a stack of them.
        chart.axisLeft.removeAllLimitLines()
        chart.axisLeft.addLimitLine(LimitLine(averageValue.toFloat()).apply {
            setLineColor(ContextCompat.getColor(context, averageLineColor))
        })
        chart.invalidate()
    }

    fun hideFlatAverageLine() {
        chart.axisLeft.removeAllLimitLines()
        chart.invalidate()
    }

    fun setChartAxisOptions(xAxisOptions: WaterUsageDataPresentable.XAxisOptions, yAxisOptions: WaterUsageDataPresentable.YAxisOptions) {
        chart.xAxis.setValueFormatter(xAxisOptions.labelFormatter)
        // Labels fall on bars, as many as the options ask for; the formatter leaves out those it does not name.
        chart.xAxis.setGranularity(1f)
        chart.xAxis.setLabelCount(xAxisOptions.labelCount)
        // The y axis runs from 0 up to the presentable's maximum, which already includes headroom
        // above the highest value.
        chart.axisLeft.setAxisMinimum(0f)
        chart.axisLeft.setAxisMaximum(yAxisOptions.maximum)
        // Shows between 1 and numberOfVisibleBars bars at once, for example 24 on the day chart;
        // any further bars are reached by scrolling.
        chart.setVisibleXRange(1f, xAxisOptions.numberOfVisibleBars.toFloat())
        chart.invalidate()
    }

    /** From the first point's time to the last point's, whose day is in the range (DateUtils ends a range at midnight on the day before). */
    fun setDataRangeDescription(dateTime: Long, dateTime2: Long, formattingFlags: Int) {
        dataRangeDescription.text = DateUtils.formatDateRange(context, dateTime, dateTime2 + 1, formattingFlags)
    }

    /**
     * The primary row has no hide method, so once shown it stays visible.
     */
    fun showPrimaryUsageInstanceDetails(usageValue: Int, @ColorRes usageColorRes: Int, volumeUnitCode: VolumeUnitsEnum, @StringRes usageDescriptorStringRes: Int) =
        primaryDetails.showUsage(usageValue, usageColorRes, volumeUnitCode, usageDescriptorStringRes)

    fun showSecondaryUsageInstanceDetails(usageValue: Int, @ColorRes usageColorRes: Int, volumeUnitCode: VolumeUnitsEnum, @StringRes usageDescriptorStringRes: Int) =
        secondaryDetails.showUsage(usageValue, usageColorRes, volumeUnitCode, usageDescriptorStringRes)

    fun hideSecondaryUsageInstanceDetails() {
        secondaryDetails.visibility = View.GONE
    }

    fun showTertiaryUsageInstanceDetails(@DrawableRes iconRes: Int, @ColorRes colorRes: Int, @StringRes textRes: Int, @DrawableRes chevronRes: Int) {
        tertiaryDetails.showIssues(iconRes, colorRes, textRes, chevronRes)
    }

    fun hideTertiaryUsageInstanceDetails() {
        tertiaryDetails.visibility = View.GONE
    }

    /**
     * setOnClickListener makes a view clickable even when given null, so clickability is set again
     * afterwards from whether a listener exists.
     */
    fun setTertiaryUsageInstanceDetailsClickListener(listener: OnClickListener?) {
        tertiaryDetails.setOnClickListener(listener)
        tertiaryDetails.isClickable = listener != null
    }

    fun deselectSelectedChartValues() {
        // false clears the highlight without calling the selection listener, so chartListener gets
        // no onChartNothingSelected from this call.
        chart.highlightValue(null, false)
    }

    /**
     * Builds fresh combined data from whichever sets exist. A set that is still null is left out,
     * so bars alone or a line alone can draw.
     */
    private fun updateChartData() {
        val data = CombinedData()
        barDataSet?.let { data.setData(BarData(it)) }
        lineDataSet?.let { data.setData(LineData(listOf(it))) }
        chart.data = data
        chart.invalidate()
    }

    /** Where the chart's selections go. */
    interface ChartListener {
        fun onChartValueSelected(index: Int)
        fun onChartNothingSelected()
    }

    /** A detail row: a glyph, a value in its colour with its unit, and what the value is. */
    private class DetailRow(context: Context) : LinearLayout(context) {
        private val glyph = ImageView(context)
        private val value = TextView(context)
        private val descriptor = TextView(context)
        private val chevron = ImageView(context)

        /**
         * Rows start hidden. showUsage or showIssues makes a row visible and chooses which of its
         * children show.
         */
        init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            visibility = View.GONE
            addView(glyph)
            addView(value)
            addView(descriptor, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(chevron)
            descriptor.setPadding((8 * resources.displayMetrics.density).toInt(), 0, 0, 0)
        }

        fun showUsage(usageValue: Int, @ColorRes usageColorRes: Int, volumeUnit: VolumeUnitsEnum, @StringRes descriptorRes: Int) {
            visibility = View.VISIBLE
            glyph.visibility = View.GONE
            chevron.visibility = View.GONE
            value.visibility = View.VISIBLE
            value.setTextColor(ContextCompat.getColor(context, usageColorRes))
            // The unit is a plural resource chosen by the value, so 1 and 5 can take different
            // unit words, each shown after the number.
            value.text = "$usageValue ${resources.getQuantityString(volumeUnit.resId(), usageValue)}"
            descriptor.text = context.getString(descriptorRes)
        }

        /**
         * The issue variant shows the glyph tinted with colorRes, the text and the chevron, and
         * hides the value text.
         */
        fun showIssues(@DrawableRes iconRes: Int, @ColorRes colorRes: Int, @StringRes textRes: Int, @DrawableRes chevronRes: Int) {
            visibility = View.VISIBLE
            value.visibility = View.GONE
            glyph.visibility = View.VISIBLE
            chevron.visibility = View.VISIBLE
            glyph.setImageResource(iconRes)
            glyph.setColorFilter(ContextCompat.getColor(context, colorRes))
            chevron.setImageResource(chevronRes)
            descriptor.text = context.getString(textRes)
        }
    }
}
