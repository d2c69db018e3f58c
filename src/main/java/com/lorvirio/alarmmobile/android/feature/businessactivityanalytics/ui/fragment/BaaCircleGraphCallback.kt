package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.fragment

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.presenter.BusinessActivityAnalyticsPresenter

/**
 * Tells the presenter which rule of a card pair the circle graph now shows (0 or 1).
 */
class BaaCircleGraphCallback(private val presenter: BusinessActivityAnalyticsPresenter) : (Int) -> Unit {
    override fun invoke(page: Int) {
        presenter.onRuleViewSwitched(page)
    }
}
