package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.fragment

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.presenter.BusinessActivityAnalyticsPresenter

/**
 * Tells the presenter which time frame bar of the chart was selected.
 */
class BaaBarChartSelectionCallback(private val presenter: BusinessActivityAnalyticsPresenter) : (Int) -> Unit {
    override fun invoke(timeframeIndex: Int) {
        presenter.onBarSelected(timeframeIndex)
    }
}
