/*
 * Keeps one chart page, one chart adapter and one title per usage presentable in three parallel
 * lists that buildPages fills together, so index i in each belongs to the same timeframe. Pages
 * are built up front, then either rebuilt or updated by refreshPages, and handed out as they are
 * by instantiateItem rather than created per position.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterUsageDataPresentable
import com.lorvirio.alarmmobile.presentation.controller.DialogShower

/**
 * The pages of a water meter's usage card, one chart per timeframe, titled by its timeframe.
 */
class WaterUsagePagerAdapter(
    private val dialogShower: DialogShower,
    context: Context,
    presentables: List<WaterUsageDataPresentable>
) : PagerAdapter() {

    /**
     * Replaced on each refresh; onPageSelected reads hasData from it by page index.
     */
    private var presentables: List<WaterUsageDataPresentable> = presentables
    private val pageTitles = mutableListOf<String>()
    private val chartAdapters = mutableListOf<WaterUsageChartAdapter>()
    private val pages = mutableListOf<WaterUsageChartPageView>()

    init {
        buildPages(context)
    }

    /** Shows new data: pages are rebuilt when the number of timeframes changed, else updated. */
    fun refreshPages(context: Context, presentables: List<WaterUsageDataPresentable>) {
        // A new count would break the index match of the parallel lists, so all three are rebuilt,
        // and POSITION_NONE makes the pager re-add every page; e.g. 3 timeframes turning into 2
        // triggers a rebuild, while 3 staying 3 updates titles and charts in place.
        if (presentables.size != pages.size) {
            this.presentables = presentables
            buildPages(context)
            notifyDataSetChanged()
        } else {
            this.presentables = presentables
            presentables.forEachIndexed { index, presentable ->
                pageTitles[index] = context.getString(presentable.titleRes)
                chartAdapters[index].setItemAndUpdate(presentable)
            }
        }
    }

    /** A page left behind forgets its selected bar. */
    fun onPageSelected(position: Int) {
        // Only the other pages that have data are unfocused; the selected page keeps its
        // selection.
        chartAdapters.forEachIndexed { index, adapter ->
            if (index != position && presentables[index].hasData) adapter.onChartUnfocused()
        }
    }

    private fun buildPages(context: Context) {
        pages.clear()
        chartAdapters.clear()
        pageTitles.clear()
        presentables.forEach { presentable ->
            val page = WaterUsageChartPageView(context)
            val chartAdapter = WaterUsageChartAdapter(dialogShower, page, presentable)
            page.chartListener = object : WaterUsageChartPageView.ChartListener {
                override fun onChartValueSelected(index: Int) = chartAdapter.onChartValueSelected(index)
                override fun onChartNothingSelected() = chartAdapter.onChartNothingSelected()
            }
            // Only a page with data is drawn when it is built.
            if (presentable.hasData) chartAdapter.updateView()
            pages.add(page)
            chartAdapters.add(chartAdapter)
            pageTitles.add(context.getString(presentable.titleRes))
        }
    }

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence = pageTitles[position]

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages[position]
        (page.parent as? ViewGroup)?.removeView(page)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
