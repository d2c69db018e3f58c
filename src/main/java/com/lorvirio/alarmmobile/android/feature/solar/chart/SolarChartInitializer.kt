/*
 * Fills a solar production bar chart and its axis labels from a layout binding.
 * showProductionChart first swaps the no-data group for the chart group. It then either replaces
 * the entries of the existing data set or, when the chart has none, builds new chart data through
 * initBarData. Finally it sets six axis labels and up to two glyphs. The update path finds the
 * data set by the label that initBarData gives it, so both paths must use the same name constant.
 */
package com.lorvirio.alarmmobile.android.feature.solar.chart

import android.content.Context
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.SolarChartLayoutBinding
import com.lorvirio.alarmmobile.android.feature.solar.ui.model.SolarProductionGraphModel
import com.lorvirio.alarmmobile.android.view.chart.GradientColorAdapter
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

class SolarChartInitializer {

    companion object {
        /**
         * The shared label that ties data sets created by initBarData to the later lookup in
         * showProductionChart.
         */
        private const val PRODUCTION_DATA_SET_NAME = "ProductionData"
    }

    /**
     * Initializes the charting library for the Solar Graphs. Takes in the LayoutBinding for the View,
     * the SolarProductionGraphModel, the datapoints arraylist, and which chart stat to display.
     * The chartStat value is used to pick the bar border width.
     */
    fun showProductionChart(solarChartLayoutBinding: SolarChartLayoutBinding, productionChartModel: SolarProductionGraphModel, dataPoints: ArrayList<BarEntry>, chartStat: Int) {


            solarChartLayoutBinding.noDataGroup.visibility = View.INVISIBLE
            solarChartLayoutBinding.chartGroup.visibility = View.VISIBLE

            // Check if the chart has data or not
            if (solarChartLayoutBinding.productionChart.data?.dataSetCount != null && solarChartLayoutBinding.productionChart.data?.dataSetCount!! > 0) {
                val set1 = solarChartLayoutBinding.productionChart.data?.getDataSetByLabel(PRODUCTION_DATA_SET_NAME, true) as BarDataSet
                // On this path chartStat is ignored, and the border width set when the data set
                // was first created stays.
                set1.values = dataPoints
                // Both notifications are needed: the data recomputes its ranges, then the chart
                // refreshes to match.
                solarChartLayoutBinding.productionChart.data?.notifyDataChanged()
                solarChartLayoutBinding.productionChart.notifyDataSetChanged()
            }else{
                // Setup the data for the chart
                initBarData(solarChartLayoutBinding.productionChart, dataPoints, chartStat)
            }

            // Blank labels are set to GONE, so they take no space in the layout.
            setTextOrHideIfEmpty(solarChartLayoutBinding.startPrimaryLabel, productionChartModel.xStartTopLabel)
            setTextOrHideIfEmpty(solarChartLayoutBinding.startSecondaryLabel, productionChartModel.xStartBottomLabel)
            setTextOrHideIfEmpty(solarChartLayoutBinding.midPrimaryLabel, productionChartModel.xMidTopLabel)
            setTextOrHideIfEmpty(solarChartLayoutBinding.midSecondaryLabel, productionChartModel.xMidBottomLabel)
            setTextOrHideIfEmpty(solarChartLayoutBinding.endPrimaryLabel, productionChartModel.xEndTopLabel)
            setTextOrHideIfEmpty(solarChartLayoutBinding.endSecondaryLabel, productionChartModel.xEndBottomLabel)

            // A glyph is set and shown only when its model value is non-null; a null leaves the
            // glyph view's current state unchanged.
            productionChartModel.xStartGlyph?.toInt()?.also { resId ->
                solarChartLayoutBinding.startLabelGlyph.setImageResource(resId)
                solarChartLayoutBinding.startLabelGlyph.visibility = View.VISIBLE
            }
            productionChartModel.xEndGlyph?.toInt()?.also { resId ->
                solarChartLayoutBinding.endLabelGlyph.setImageResource(resId)
                solarChartLayoutBinding.endLabelGlyph.visibility = View.VISIBLE
            }
    }

    private fun setTextOrHideIfEmpty(view: AlarmTextView, text: String) {
        view.text = text
        // The check uses isNotBlank, so text that is only whitespace, such as " ", is hidden as
        // well.
        view.visibility = if (text.isNotBlank()) View.VISIBLE else View.GONE
    }

    /**
     * Creates a fresh data set with value labels and highlighting turned off, and replaces any
     * data already on the chart.
     */
    fun initBarData(productionChart: BarChart, values : List<BarEntry>, chartStat : Int) {

        val set1 = BarDataSet(values, PRODUCTION_DATA_SET_NAME)
        set1.setDrawValues(false)
        set1.isHighlightEnabled = false
        // For example, a chartStat of 4 gives a border width of 2, while 3 gives 1.
        set1.barBorderWidth = if((chartStat == 2) || (chartStat == 4)) 2f else 1f

        val context: Context = productionChart.context
        // The adapter turns the single bar color resource into the start and end colors of the bar
        // gradient.
        val startColor = GradientColorAdapter(context, R.color.solar_graph_bar_color).adapt()
        set1.setGradientColor(startColor.startColor, startColor.endColor)

        val data = BarData()
        data.addDataSet(set1)
        productionChart.data = data
    }

}
