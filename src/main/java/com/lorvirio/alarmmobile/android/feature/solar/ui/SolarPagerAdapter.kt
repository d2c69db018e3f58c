/*
 * Builds the swipeable solar pages of a ViewPager from a list of SolarPageModel. Each page becomes
 * either a today layout with weather and live production, or a past-day layout with a production
 * bar chart, and both fill the same total and savings panels. Bindings of attached pages are kept
 * in a map keyed by pageType: instantiateItem fills it and destroyItem empties it. refreshPages,
 * clearRefreshing and getPageAt work through that map. Because getItemPosition returns
 * POSITION_NONE, a notifyDataSetChanged call makes the pager rebuild every page.
 */
package com.lorvirio.alarmmobile.android.feature.solar.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.PagerAdapter
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.common.chart.AlarmBarChartInitializer
import com.lorvirio.alarmmobile.android.databinding.SolarPastDayPageBinding
import com.lorvirio.alarmmobile.android.databinding.SolarSavingsLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.SolarTodayPageBinding
import com.lorvirio.alarmmobile.android.databinding.SolarTotalLayoutBinding
import com.lorvirio.alarmmobile.android.feature.solar.chart.SolarChartInitializer
import com.lorvirio.alarmmobile.android.feature.solar.ui.model.SolarPageModel
import com.lorvirio.alarmmobile.android.feature.solar.ui.model.SolarProductionGraphModel
import com.lorvirio.alarmmobile.android.feature.solar.ui.model.SolarProductionGraphPoint
import com.github.mikephil.charting.data.BarEntry

class SolarPagerAdapter(
    private val context: Context,
    private var pages: List<SolarPageModel>,
) : PagerAdapter() {

    /**
     * Holds one binding per pageType, only for pages currently attached. A second page with the
     * same pageType replaces the first page's entry.
     */
    private val bindingsMap = mutableMapOf<Int, ViewBinding>()

    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(pages[position].pageTitleRes)
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the binding's root view as the key object, so a plain comparison
        // matches a view to its page.
        return view == obj
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val page = pages[position]
        // Page type 1 is the today page, every other type is a past day page
        val binding = if (page.pageType == 1) {
            initTodayPage(page)
        } else {
            initPastDayPage(page)
        }
        // The root must be added to the container here, because the pager only receives the key
        // object back.
        collection.addView(binding.root)
        // Registers the binding so that refreshPages and the refresh helpers can reach this page
        // while it stays attached.
        bindingsMap[page.pageType] = binding
        return binding.root
    }

    private fun initPastDayPage(model: SolarPageModel) = SolarPastDayPageBinding
        .inflate(LayoutInflater.from(context)).apply {

            // Sets up the chart with empty data first. updateProductionGraphViews then either
            // fills it or swaps it for the no-data group.
            AlarmBarChartInitializer().initialize(chartContainer.productionChart)
            SolarChartInitializer().initBarData(chartContainer.productionChart, listOf(), model.pageType)
            updateProductionGraphViews(model, this)

            val totalLayout = solarTotalLayout
            val savingsLayout = solarSavingsLayout
            updateCommonViews(model, totalLayout, savingsLayout)
        }

    private fun updateProductionGraphViews(
        model: SolarPageModel,
        binding: SolarPastDayPageBinding,
    ) {
        val productionGraphModel = model.productionGraphModel
        // A missing graph model, a null point list and an empty point list all lead to the no-data
        // layout.
        if (productionGraphModel == null || productionGraphModel.graphPoints.isNullOrEmpty()) {
            showNoDataLayout(binding)
        } else {
            val entries = ArrayList<BarEntry>()

            // The x value is the point's index. For example, three points give bars at x 0, 1 and
            // 2, with heights taken from each point's result.
            productionGraphModel.graphPoints.forEachIndexed { index: Int, data: SolarProductionGraphPoint ->
                entries.add(BarEntry(index.toFloat(), data.result.toFloat()))
            }
            showChartLayout(binding, model, productionGraphModel, entries)
        }
    }

    private fun showChartLayout(
        binding: SolarPastDayPageBinding,
        model: SolarPageModel,
        productionGraphModel: SolarProductionGraphModel,
        entries: ArrayList<BarEntry>,
    ) {
        with(binding.yAxisLabel) {
            visibility = View.VISIBLE
            // Fills the axis template with the graph's yLabel and the configured energy unit.
            text = String.format(
                context.getString(R.string.solar_y_axis_label_template),
                productionGraphModel.yLabel, model.unitConfig.energyUnit
            )
        }
        binding.graphDivider.visibility = View.VISIBLE
        SolarChartInitializer().showProductionChart(
            binding.chartContainer, productionGraphModel, entries, model.pageType
        )
    }

    private fun showNoDataLayout(binding: SolarPastDayPageBinding) {
        binding.yAxisLabel.visibility = View.GONE
        binding.graphDivider.visibility = View.GONE
        binding.chartContainer.noDataGroup.visibility = View.VISIBLE
        // Uses INVISIBLE rather than GONE, so the chart group keeps its space while the no-data
        // group shows.
        binding.chartContainer.chartGroup.visibility = View.INVISIBLE
    }

    private fun initTodayPage(model: SolarPageModel) = SolarTodayPageBinding
        .inflate(LayoutInflater.from(context)).apply {

            updateWeatherViews(model, this)
            updateCurrentDataViews(model, this)
            val totalLayout = solarTotalLayout
            val savingsLayout = solarSavingsLayout
            updateCommonViews(model, totalLayout, savingsLayout)
        }

    private fun updateCurrentDataViews(model: SolarPageModel, binding: SolarTodayPageBinding) {
        val currentDataModel = model.currentDataModel
        with(binding.currentTwoValueView) {
            // The today page shows only current production, so the second section is always
            // hidden.
            setSecondSectionVisible(false)
            if (currentDataModel != null) {
                setFirstValue(currentDataModel.currentProductionValue)
                setFirstUnit(model.unitConfig.powerUnit)
            } else {
                setFirstValue(R.string.solar_dashes)
                setFirstUnit("")
            }
        }
    }

    private fun updateWeatherViews(
        model: SolarPageModel,
        binding: SolarTodayPageBinding,
    ) {
        // With no weather model, the weather views keep whatever the inflated layout or an earlier
        // refresh left in them.
        val weatherModel = model.weatherModel ?: return
        with(binding) {
            sunriseSunsetView.update(
                weatherModel.percentageOfDay,
                weatherModel.isDayTime
            )
            weatherImage.setImageResource(weatherModel.weatherImageId)
            weatherCondition.text = weatherModel.weatherForecastText
            currentTimeOfDayText.text = String.format(
                context.getString(R.string.solar_current_time_template),
                weatherModel.currentTimeText
            )
            solarWeatherIcon.setImageResource(model.weatherModel!!.todayWeatherIcon)
        }
    }

    private fun updateCommonViews(
        model: SolarPageModel,
        totalLayout: SolarTotalLayoutBinding,
        savingsLayout: SolarSavingsLayoutBinding,
    ) {
        with(totalLayout.totalTwoValueView) {
            val totalDataModel = model.totalDataModel
            if (totalDataModel != null) {
                setFirstValue(totalDataModel.totalProductionValue)
                setSecondValue(totalDataModel.totalConsumptionValue)
                val unit = model.unitConfig.energyUnit
                setFirstUnit(unit)
                setSecondUnit(unit)
            } else {
                setFirstValue(R.string.solar_dashes)
                setSecondValue(R.string.solar_dashes)
                setFirstUnit("")
                setSecondUnit("")
            }
            // The consumption column follows showConsumption whether or not total data is present.
            setSecondSectionVisible(model.showConsumption)
        }

        with(savingsLayout.savingsTwoValueView) {
            val savingsDataModel = model.savingsDataModel
            if (savingsDataModel != null) {
                setFirstValue(savingsDataModel.treesSavedValue)
                setSecondValue(savingsDataModel.gallonsSavedValue)
                // The fuel description is set only when savings data exists.
                setSecondDescription(
                    String.format(
                        this@SolarPagerAdapter.context.getString(R.string.fuel_saved_template),
                        model.unitConfig.volumeUnit
                    )
                )
            } else {
                // Units and the fuel description are not reset here, so on a refresh they keep
                // their earlier text.
                setFirstValue(R.string.solar_dashes)
                setSecondValue(R.string.solar_dashes)
            }
        }
    }

    /**
     * Stops the refresh spinner on every attached page, whichever type it is.
     */
    fun clearRefreshing() {
        bindingsMap.forEach { (_, binding) ->
            when (binding) {
                is SolarTodayPageBinding -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                is SolarPastDayPageBinding -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    fun getPageAt(position: Int): SwipeRefreshLayout? {
        // Returns null when the page at this position has no attached binding. An index outside
        // pages throws.
        return when (val binding = bindingsMap[pages[position].pageType]) {
            is SolarTodayPageBinding -> {
                binding.swipeRefreshLayout
            }
            is SolarPastDayPageBinding -> {
                binding.swipeRefreshLayout
            }
            else -> null
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // The cast expects each page root to be a SwipeRefreshLayout. Any other object passed here
        // throws ClassCastException.
        val layout = any as SwipeRefreshLayout
        // The key is read from the current pages list. After refreshPages swaps the list, a
        // position maps to the new list's pageType.
        bindingsMap.remove(pages[position].pageType)
        container.removeView(layout)
    }

    fun refreshPages(pages: List<SolarPageModel>) {
        this.pages = pages
        // Only pages with a live binding are updated in place. Pages not attached are built from
        // the new models when the pager next instantiates them.
        pages.forEach {
            bindingsMap[it.pageType]?.run {
                // Uses the same type 1 rule as instantiateItem, so the binding stored under that
                // type is a today binding.
                if (it.pageType == 1) {
                    updateWeatherViews(it, this as SolarTodayPageBinding)
                    updateCurrentDataViews(it, this)
                    this.apply {
                        val totalLayout = solarTotalLayout
                        val savingsLayout = solarSavingsLayout
                        updateCommonViews(it, totalLayout, savingsLayout)
                    }
                } else {
                    updateProductionGraphViews(it, this as SolarPastDayPageBinding)
                    this.apply {
                        val totalLayout = solarTotalLayout
                        val savingsLayout = solarSavingsLayout
                        updateCommonViews(it, totalLayout, savingsLayout)
                    }
                }
            }
        }
    }

    override fun getItemPosition(obj: Any): Int {
        // Reporting every item as changed makes the pager drop and recreate all pages on
        // notifyDataSetChanged, instead of keeping views built from old models.
        return POSITION_NONE
    }
}
