/*
 * Contract for the card-based analytics screen that CardBusinessActivityAnalyticsPresenter drives:
 * a loading indicator, a pager of card groups, overlays for failures, missing rules or missing
 * rights, and navigation to rule creation.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.presenter.CardBusinessActivityAnalyticsPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface CardBusinessActivityAnalyticsView : AlarmView<CardBusinessActivityAnalyticsPresenter> {
    fun setLoadingVisibility(visibility: Int)
    fun showSomethingWentWrongOverlay()
    fun showNoCreateRulesPermission()
    fun showCreateRulesOverlay()
    fun hidePagerViewAndOverlay()
    fun showContactAdministratorOverlay()
    fun navigateToCreateRules()
    /**
     * cardGroups is nullable, so implementations must handle null as well as an empty list.
     */
    fun showPagerView(cardGroups: List<BaaCardGroupPresentable>?)
}
