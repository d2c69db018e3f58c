package com.lorvirio.alarmmobile.android.feature.water.listener

import androidx.viewpager.widget.ViewPager
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterUsagePagerAdapter

/**
 * Tells the usage pager which timeframe's page is shown, so the others drop their selection.
 */
class WaterUsageChartPageChangeListener(private val adapter: WaterUsagePagerAdapter) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        adapter.onPageSelected(position)
    }
}
