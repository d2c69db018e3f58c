package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.fragment

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.presenter.BusinessActivityAnalyticsPresenter

/**
 * Tells the presenter that no bar is selected, so the chart's information text goes back to the
 * whole range.
 */
class BaaBarChartInfoCallback(private val presenter: BusinessActivityAnalyticsPresenter) : () -> Unit {
    override fun invoke() {
        presenter.onNothingSelected()
    }
}
