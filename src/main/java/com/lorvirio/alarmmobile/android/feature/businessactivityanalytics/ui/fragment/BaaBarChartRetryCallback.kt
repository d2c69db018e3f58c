package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.fragment

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.presenter.BusinessActivityAnalyticsPresenter

/**
 * Tells the presenter which time frames the chart's x axis now shows after a scroll, so the
 * dates shown and loaded follow it.
 */
class BaaBarChartRetryCallback(private val presenter: BusinessActivityAnalyticsPresenter) : (Pair<Int, Int>) -> Unit {
    override fun invoke(range: Pair<Int, Int>) {
        presenter.onBarChartXAxisUpdated(range)
    }
}
