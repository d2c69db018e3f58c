/*
 * Declares the presenter contract for the business activity analytics screen, bound to its view
 * and BaaClient through AlarmPresenter. It exposes the selected rule and view index as queries,
 * plus callbacks for screen opening, rule selection, menu and overlay buttons, bar chart selection
 * and axis changes, and view switching.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.presenter

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.client.BaaClient
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupIdentifier
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.BusinessActivityAnalyticsView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface BusinessActivityAnalyticsPresenter :
    AlarmPresenter<BusinessActivityAnalyticsView, BaaClient> {

    fun getSelectedRuleIdentifier(): BaaCardGroupIdentifier?
    fun getSelectedViewIndex(): Int

    fun onScreenOpenedWith(ruleIdentifier: BaaCardGroupIdentifier?, viewIndex: Int?)
    /**
     * viewIndex defaults to 0 when a caller selects a rule without naming a view.
     */
    fun onRuleSelected(ruleIdentifier: BaaCardGroupIdentifier?, viewIndex: Int = 0)
    fun onInfoMenuItemClicked()
    fun onOverlayButtonClicked()
    fun onBarSelected(index: Int)
    fun onBarChartXAxisUpdated(xAxisRange: Pair<Int, Int>)
    fun onNothingSelected()
    fun onRuleViewSwitched(index: Int)
}
