/*
 * Defines the screen contract that BusinessActivityAnalyticsPresenter drives. It covers page and
 * chart loading indicators, a circle graph for one card group, a card toggle, a bar chart in
 * threshold or comparison form, a rule selector and three overlays. The presenter passes ready
 * presentables and indexes to the view. Show and hide calls come in pairs, and the presenter
 * decides their order.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupIdentifier
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaRuleSpinnerItem
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BarChartDisplayOptions
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BarGraphCouplingsPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.ComparisonBarGraphCouplingsPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.ThresholdBarGraphCouplingsPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.presenter.BusinessActivityAnalyticsPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface BusinessActivityAnalyticsView : AlarmView<BusinessActivityAnalyticsPresenter> {
    fun disablePullToRefresh()
    fun showMenu()
    fun hideMenu()
    fun hideOverlay()
    /**
     * The whole group and an index arrive together; the index picks the card to graph within that
     * group.
     */
    fun showCircleGraph(
        cardGroupPresentable: BaaCardGroupPresentable,
        cardIndexForGraph: Int
    )

    fun showPageLoading()
    fun hidePageLoading()
    fun showChartLoading()
    fun hideChartLoading()
    fun showCardToggle(cardGroupPair: BaaCardGroupPresentable.CardPair, selectedTabPosition: Int)
    fun hideCardToggle()
    fun updateCircleGraphWithSelectedViewIndex(cardPair: BaaCardGroupPresentable.CardPair, selectedView: Int)
    /**
     * Both arguments are nullable, so implementations must cope with a missing graph or missing
     * display options.
     */
    fun showBarChart(
        barGraphCouplingsPresentable: BarGraphCouplingsPresentable?,
        barChartDisplayOptions: BarChartDisplayOptions?
    )

    fun hideCircleGraph()
    fun hideBarChart()
    /**
     * This is overloaded with the comparison variant below. Kotlin picks the overload from the
     * argument's static type, so the caller needs the exact threshold or comparison type at the
     * call site.
     */
    fun updateBarChartWithBarSelection(
        barGraphCouplingsPresentable: ThresholdBarGraphCouplingsPresentable,
        selectedIndex: Int
    );

    fun updateBarChartWithBarSelection(
        barGraphCouplingsPresentable: ComparisonBarGraphCouplingsPresentable,
        selectedIndex: Int
    );

    fun resetComparisonChartToOriginalColors(accentColor: Int)
    /**
     * The threshold reset also takes the number of chart values, which the comparison reset does not.
     */
    fun resetThresholdChartToOriginalColors(accentColor: Int, totalChartValues: Int)
    fun showDateIntervalForVisibleData(dateInterval: String)
    fun navigateToCreateRules()
    fun showNoCreateRulesPermission()
    fun showInfoDialog(messageId: Int)
    /**
     * The rules come as an array of spinner items, and cardGroupIdentifier may be null.
     */
    fun showRuleSelector(
        rules: Array<BaaRuleSpinnerItem>,
        cardGroupIdentifier: BaaCardGroupIdentifier?
    )

    /**
     * This overlay and the two below share one argument list: the rules, the card group, and a bar
     * graph and display options that may each be null.
     */
    fun showNoRulesOverlay(
        rules: Array<BaaRuleSpinnerItem>,
        cardGroup: BaaCardGroupPresentable,
        barGraph: BarGraphCouplingsPresentable?,
        barChartDisplayOptions: BarChartDisplayOptions?
    )

    fun showNoPermissionOverlay(
        rules: Array<BaaRuleSpinnerItem>,
        cardGroup: BaaCardGroupPresentable,
        barGraph: BarGraphCouplingsPresentable?,
        barChartDisplayOptions: BarChartDisplayOptions?
    )

    fun showNoDevicesOverlay(
        rules: Array<BaaRuleSpinnerItem>,
        cardGroup: BaaCardGroupPresentable,
        barGraph: BarGraphCouplingsPresentable?,
        barChartDisplayOptions: BarChartDisplayOptions?
    )
}
