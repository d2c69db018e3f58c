/*
 * Drives a screen that shows one selected rule group as a circle graph, an optional card toggle
 * and a bar chart, and also handles overlay states, bar selection, scrolling and real-time
 * updates. onViewCreated starts from cached responses. It either shows an overlay, asks the client
 * for card data, or renders the selected rule and requests its bar data. Client results come back
 * through onUpdate: the card-data response refreshes the rule list and selection, and
 * BaaDataResponse fills the circle graph and bar chart. The fields selectedIdentifier,
 * selectedViewIndex, barGraphCouplings and barChartDisplayOptions are shared by all of these
 * paths. selectedViewIndex picks both the card of a pair and the entry in barGraphCouplings.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.presenter

import android.os.Bundle
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaFeaturePageInjector
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaInjector
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaCardGroup
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaOverlayType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.TimeFrameType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.client.BaaClient
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.client.BaaClientImpl
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.BaaRuleCardToToggleTextMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupIdentifier
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaFeaturePagePresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaRuleSpinnerItem
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BarChartDataPointPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BarChartDisplayOptions
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BarGraphCouplingsPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.ComparisonBarGraphCouplingsPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.ThresholdBarGraphCouplingsPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.getBarChartDisplayOptions
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.BusinessActivityAnalyticsView
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response.BaaDashboardCardDataResponse
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response.BaaDataResponse
import com.lorvirio.alarmmobile.android.permission.VideoRulesAndBAAPermissionChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The constructor defaults build the multi-system access manager, request processor and both
 * injectors. The injectors are built from the application context, so callers only need to pass
 * the application. Tests or other callers can pass their own instances instead.
 */
class BusinessActivityAnalyticsPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val baaInjector: BaaInjector = BaaInjector(application.context, BaaRuleCardToToggleTextMapper()),
    private val baaFeaturePageInjector: BaaFeaturePageInjector = BaaFeaturePageInjector(application.context),
) :
    AlarmPresenterImpl<BusinessActivityAnalyticsView, BaaClient>(application, msaManager, requestProcessor),
    BusinessActivityAnalyticsPresenter {

    /**
     * Holds the mapped card group of the current rule together with its info message type. It
     * stays null until updateSelectedRule finds a group in the cached card-data response. Once
     * set, it is replaced or copied but never cleared back to null.
     */
    private var selectedRuleGroup: BaaFeaturePagePresentable? = null

    /**
     * Holds one bar chart entry per view index. The list is replaced as a whole by updateBarChart
     * or callShowOverlayMethod. onBarSelected, onNothingSelected and showBarChartDateInterval
     * index it directly with selectedViewIndex, so they expect an entry to exist at that index.
     */
    private var barGraphCouplings: List<BarGraphCouplingsPresentable> = listOf()
    /**
     * Holds the display options for the entry at selectedViewIndex and is recomputed whenever the
     * list or the index changes. When it is null, showBarChartDateInterval returns without showing
     * any date interval.
     */
    private var barChartDisplayOptions: BarChartDisplayOptions? = null

    /**
     * A null value means no explicit choice. getSelectedOrFirstRuleGroup then falls back to the
     * first group in the cached list.
     */
    private var selectedIdentifier: BaaCardGroupIdentifier? = null
    private var selectedViewIndex: Int = 0

    /**
     * The value -1 means no bar is chosen. It is reset to -1 when the view switches and when the
     * selection is cleared.
     */
    private var selectedBarInBarChartIndex: Int = -1
    /**
     * Every overlay handler sets this to true, and it goes back to false only when the response
     * has no overlay or an unknown overlay type. While it is true, rule selection is ignored.
     */
    private var isShowingOverlay: Boolean = false

    /**
     * Passes this presenter as the client's listener, so request results reach onUpdate.
     */
    override fun createClient(): BaaClient = BaaClientImpl(
        application = mAlarmApplication,
        requestProcessor = mRequestProcessor,
        alarmListener = this
    )

    /**
     * Selecting the same identifier again does nothing, so no extra request is made. The analytics
     * event is logged only when a previous selection existed, so the first pick does not count as
     * a change. The index and identifier are stored first, because showSelectedRule reads
     * selectedViewIndex, and the bar data is fetched last.
     */
    override fun onRuleSelected(selectedIdentifier: BaaCardGroupIdentifier?, selectedViewIndex: Int) {
        if (isShowingOverlay) {
            return
        }
        if (selectedIdentifier != this.selectedIdentifier) {
            if (this.selectedIdentifier != null) {
                ADCAnalyticsUtilsActions.logBaaDifferentRuleSelected()
            }
            this.selectedViewIndex = selectedViewIndex
            this.selectedIdentifier = selectedIdentifier
            updateSelectedRule(selectedIdentifier)
            showSelectedRule()
            getBarDataForSelectedRule()
        }
    }

    /**
     * Trigger API call to retrieve bar data for the current [selectedIdentifier].
     */
    private fun getBarDataForSelectedRule() {
        // The chart is hidden and the loading indicator shown before the request. The
        // BaaDataResponse branch of onUpdate hides the indicator again. The request always asks
        // for the daily time frame for the selected customer.
        view?.hideBarChart()
        view?.showChartLoading()
        selectedIdentifier?.let {
            client?.doGetFeaturePageData(it, TimeFrameType.DAILY, mAlarmApplication.selectedCustomerId)
        }
    }

    /**
     * Only stores the initial selection and maps the rule group, without calling the view. A null
     * index becomes 0, which is the first card of a pair.
     */
    override fun onScreenOpenedWith(selectedIdentifier: BaaCardGroupIdentifier?, selectedViewIndex: Int?) {
        this.selectedViewIndex = selectedViewIndex ?: 0
        this.selectedIdentifier = selectedIdentifier
        updateSelectedRule(selectedIdentifier)
    }

    override fun getSelectedRuleIdentifier(): BaaCardGroupIdentifier? = selectedIdentifier

    override fun getSelectedViewIndex(): Int = selectedViewIndex

    /**
     * Picks one of three paths. If the cached dashboard has no card info, the no-devices overlay
     * is shown. If card data is not cached yet, it is requested. Otherwise the cached card data is
     * rendered straight away.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        val dashboardResponse = mAlarmApplication.getCachedResponse(GetDashboardResponse::class.java)
        if (dashboardResponse?.baaCardInfo == null) {
            handleNoDevicesOverlay()
        } else {
            val baaDataResponse = mAlarmApplication.getCachedResponse(BaaDashboardCardDataResponse::class.java)
            if (baaDataResponse == null) {
                handleNoBaaCardData()
            } else {
                handleBaaCardData(baaDataResponse)
            }
        }
    }

    /**
     * An overlay type that fromInt cannot map (null) is treated the same as NO_OVERLAY. Other
     * overlay types leave the state unchanged. When skipBarData is true, used by real-time
     * updates, the page is re-rendered without requesting bar data again.
     */
    private fun handleBaaCardData(response: BaaDashboardCardDataResponse, skipBarData: Boolean = false) {
        view?.hidePageLoading()
        when (BaaOverlayType.fromInt(response.overlayType)) {
            BaaOverlayType.NO_OVERLAY,
            null,
            -> {
                isShowingOverlay = false
                view?.hideOverlay()
                handleGetChartData(skipBarData)
            }
            BaaOverlayType.OVERLAY_NO_PERMISSION -> handleNoPermissionOverlay()
            BaaOverlayType.OVERLAY_NO_RULES -> handleNoRulesOverlay()
            else -> {}
        }
    }

    /**
     * Returns before changing any state if no view is attached. Unlike the other two overlays,
     * this one also disables pull-to-refresh.
     */
    private fun handleNoDevicesOverlay() {
        val theView = view ?: return
        isShowingOverlay = true
        theView.apply { 
            disablePullToRefresh()
            hideMenu()
        }
        callShowOverlayMethod(theView::showNoDevicesOverlay)
    }

    private fun handleNoPermissionOverlay() {
        val theView = view ?: return
        isShowingOverlay = true
        theView.apply {
            hideMenu()
        }
        callShowOverlayMethod(theView::showNoPermissionOverlay)
    }

    private fun handleNoRulesOverlay() {
        val theView = view ?: return
        isShowingOverlay = true
        theView.apply {
            hideMenu()
        }
        callShowOverlayMethod(theView::showNoRulesOverlay)
    }

    /**
     * Builds the overlay preview from repository data. The card group is mapped first, and if
     * mapping gives null, nothing is shown even though isShowingOverlay is already true. The chart
     * entries and display options are stored in the fields, so a later view switch uses them. An
     * index with no entry passes a null entry and null options to the view.
     */
    private fun callShowOverlayMethod(
        showOverlayFunction: (
            Array<BaaRuleSpinnerItem>,
            BaaCardGroupPresentable,
            BarGraphCouplingsPresentable?,
            BarChartDisplayOptions?,
        ) -> Unit,
    ) {
        val repository = baaInjector.repository
        val baaDataResponse = repository.getBaaDataForFeatureScreenOverlay()
        val group = baaInjector.cardGroupMapper(baaDataResponse) ?: return

        val baaBarChartResponse = repository.getBaaChartForFeatureScreenOverlay(baaFeaturePageInjector.timeZone)
        barGraphCouplings = baaFeaturePageInjector.barChartMapper(baaBarChartResponse)

        val selectedBarGraphCoupling = barGraphCouplings.getOrNull(selectedViewIndex)
        barChartDisplayOptions = getBarChartDisplayOptions(selectedBarGraphCoupling)

        showOverlayFunction(
            repository.getRulesListForOverlay(),
            group,
            selectedBarGraphCoupling,
            barChartDisplayOptions,
        )
    }

    /**
     * The page loading indicator shown here is hidden again by handleBaaCardData.
     */
    private fun handleNoBaaCardData() {
        view?.showPageLoading()
        client?.doGetBaaData(mAlarmApplication.selectedCustomerId)
    }

    /**
     * Renders the rule, then the selector and menu, and only then starts the bar request, so the
     * circle graph and toggle show before the chart data arrives.
     */
    private fun handleGetChartData(skipBarData: Boolean) {
        showSelectedRule()
        view?.showRuleSelector(getRuleSelectorAdapterItems(), selectedIdentifier) // Update the rule selector with the rule list
        view?.showMenu()
        if (!skipBarData) {
            getBarDataForSelectedRule()
        }
    }

    /**
     * Navigates only when the user has the rules permission; otherwise the view shows a message.
     */
    override fun onOverlayButtonClicked() {
        if (hasSufficientPermissions(VideoRulesAndBAAPermissionChecker())) {
            view?.navigateToCreateRules()
        } else {
            view?.showNoCreateRulesPermission()
        }
    }

    /**
     * Shows no dialog if there is no rule group or the rule has no info message type.
     */
    override fun onInfoMenuItemClicked() {
        selectedRuleGroup?.infoMessageType?.let {
            view?.showInfoDialog(messageId = it.stringResource)
        }
    }

    /**
     * An index equal to the current one is ignored. On a real switch, the bar selection is reset,
     * the options are recomputed for the new index, the circle graph is told which card of the
     * pair to show, and the chart is redrawn. If there is no entry at the new index, the chart
     * gets null.
     */
    override fun onRuleViewSwitched(selectedViewIndex: Int) {
        if (selectedViewIndex != this.selectedViewIndex) {
            selectedBarInBarChartIndex = -1
            this.selectedViewIndex = selectedViewIndex
            barChartDisplayOptions = getBarChartDisplayOptions(barGraphCouplings.getOrNull(selectedViewIndex))

            selectedRuleGroup?.let {
                view?.updateCircleGraphWithSelectedViewIndex(it.cardGroup as BaaCardGroupPresentable.CardPair, this.selectedViewIndex)
            }

            view?.showBarChart(barGraphCouplings.getOrNull(selectedViewIndex), barChartDisplayOptions)
        }
    }

    /**
     * Only comparison and threshold entries get a bar highlight; any other entry type is stored
     * but not drawn.
     */
    override fun onBarSelected(selectedBarInBarChartIndex: Int) {
        this.selectedBarInBarChartIndex = selectedBarInBarChartIndex

        val barGraphCoupling = barGraphCouplings[selectedViewIndex]

        if (barGraphCoupling is ComparisonBarGraphCouplingsPresentable) {
            view?.updateBarChartWithBarSelection(barGraphCoupling, selectedBarInBarChartIndex)
        } else if (barGraphCoupling is ThresholdBarGraphCouplingsPresentable) {
            view?.updateBarChartWithBarSelection(barGraphCoupling, selectedBarInBarChartIndex)
        }
    }

    override fun onNothingSelected() {
        // In case they selected a bar and then un-selected that bar, reset the bar to the latest bar.
        selectedBarInBarChartIndex = -1

        val barGraphCoupling = barGraphCouplings[selectedViewIndex]

        if (barGraphCoupling is ComparisonBarGraphCouplingsPresentable) {
            // The last bar is highlighted: with 30 data points that is index 29. The threshold
            // reset also receives the point count.
            view?.updateBarChartWithBarSelection(barGraphCoupling, barGraphCouplings[selectedViewIndex].dataPoints.size - 1)
            view?.resetComparisonChartToOriginalColors(barGraphCoupling.accentColor)
        } else if (barGraphCoupling is ThresholdBarGraphCouplingsPresentable) {
            view?.updateBarChartWithBarSelection(barGraphCoupling, barGraphCouplings[selectedViewIndex].dataPoints.size - 1)
            view?.resetThresholdChartToOriginalColors(barGraphCoupling.accentColor, barGraphCouplings[selectedViewIndex].dataPoints.size)
        }
    }

    /**
     * The first value of the pair is the lowest visible index and the second is the highest.
     */
    override fun onBarChartXAxisUpdated(visibleIndexes: Pair<Int, Int>) {
        showBarChartDateInterval(visibleIndexes.first, visibleIndexes.second)
    }

    private fun showBarChartDateInterval(lowestVisibleIndex: Int, highestVisibleIndex: Int) {
        // The local variable shadows the field and holds only the entry at selectedViewIndex.
        val barGraphCouplings = barGraphCouplings[selectedViewIndex]
        val displayOptions = barChartDisplayOptions ?: return

        // Clamps the visible window to whole pages of bars. With 30 data points and
        // visibleBarsNumber 7, startIndex stays in 0..23 and endIndex in 6..29. With fewer data
        // points than visibleBarsNumber, the bounds are limited to the available data points.
        val startIndex = lowestVisibleIndex.coerceIn(
            0,
            (barGraphCouplings.dataPoints.size - displayOptions.visibleBarsNumber).coerceAtLeast(0),
        )
        // With 4 data points and visibleBarsNumber 7, the start is limited to 0..0 and the end to
        // 3..3. So the interval covers the whole chart.
        val endIndex = highestVisibleIndex.coerceIn(
            (displayOptions.visibleBarsNumber - 1).coerceAtMost(barGraphCouplings.dataPoints.lastIndex),
            barGraphCouplings.dataPoints.lastIndex,
        )

        // Both dates are the start of their bar's time frame, so the end date is where the last
        // visible bar begins, not where it ends.
        val startDate = (barGraphCouplings.dataPoints[startIndex] as BarChartDataPointPresentable).timeFrameStart
        val endDate = (barGraphCouplings.dataPoints[endIndex] as BarChartDataPointPresentable).timeFrameStart

        view?.showDateIntervalForVisibleData(baaFeaturePageInjector.dataSetTimeIntervalMapper(Pair(startDate, endDate)))
    }

    /**
     * For card data, the selected rule is remapped from the new cache before either branch runs.
     * For bar data, the circle graph is updated before showSelectedRule, so the redrawn graph uses
     * the new numbers.
     */
    override fun <T : BaseResponse?> onUpdate(response: T, requestData: Bundle?) {
        super.onUpdate(response, requestData)
        if (response is BaaDashboardCardDataResponse) { // Update data used for the rule list options
            updateSelectedRule(selectedIdentifier)

            // Missing request data or a missing flag both count as a normal update.
            val isRealTimeUpdate = requestData?.getBoolean("IS_REAL_TIME_UPDATE", false) == true
            if (isRealTimeUpdate) {
                handleRealTimeUpdate(response, requestData)
            } else {
                handleBaaCardData(response)
            }
        } else if (response is BaaDataResponse) {
            view?.hideChartLoading()
            updateCircleGraph(response.circleGraphCoupling)
            showSelectedRule()
            updateBarChart(response)
        }
    }

    private fun handleRealTimeUpdate(
        response: BaaDashboardCardDataResponse,
        requestData: Bundle?,
    ) {
        // On Android 13 and later, the typed getParcelable is used. Earlier versions read an
        // untyped Parcelable and cast it, so a value of another type becomes null.
        val rtuIdentifier: BaaCardGroupIdentifier? = requestData?.let { data ->
            if (BaseVersionUtils.isVersionAtLeast13()) {
                data.getParcelable("RTU_RULE_IDENTIFIER", BaaCardGroupIdentifier::class.java)
            } else {
                data.getParcelable<Parcelable>("RTU_RULE_IDENTIFIER") as? BaaCardGroupIdentifier
            }
        }

        // The value -1 marks a missing view index. selectedRuleWasUpdated then compares only the
        // identifiers.
        val rtuViewIndex = requestData?.getInt("RTU_RULE_VIEW", -1) ?: -1
        val isFullRefreshNeeded = requestData?.getBoolean("full_refresh_needed") == true

        // Updates for other rules are ignored. If a full refresh is needed, the card data is
        // requested again. Otherwise the page is re-rendered from this response and the current
        // bar data is kept.
        if (selectedRuleWasUpdated(rtuIdentifier, rtuViewIndex)) {
            if (isFullRefreshNeeded) {
                handleNoBaaCardData()
            } else {
                handleBaaCardData(response, true)
            }
        }
    }

    /**
     * Check if the selected rule was updated by validating that the rule identifier and view index from the real time update match our current rule identifier and view index.
     * If the view index wasn't passed in, just check if the identifiers match.
     */
    private fun selectedRuleWasUpdated(rtuIdentifier: BaaCardGroupIdentifier?, rtuViewIndex: Int?): Boolean =
        (rtuViewIndex == null || rtuViewIndex == -1) && rtuIdentifier == selectedIdentifier ||
            rtuIdentifier == selectedIdentifier && rtuViewIndex == selectedViewIndex

    /**
     * Get the adapter items for the rule options
     */
    private fun getRuleSelectorAdapterItems(): Array<BaaRuleSpinnerItem> =
        mAlarmApplication.getCachedResponse(BaaDashboardCardDataResponse::class.java)
            ?.cardsList
            ?.map {
                // The spinner title comes from the group's first card, so every group in the list
                // must contain at least one card.
                BaaRuleSpinnerItem(
                    title = it.cards.first().title,
                    identifier = BaaCardGroupIdentifier(
                        id = it.id,
                        isGroup = it.isGroup,
                    ),
                )
            }
            ?.toTypedArray()
        ?: emptyArray()

    /**
     * Looks for a group whose id and isGroup both match the selection and falls back to the first
     * group when none matches. Returns null when there is no cached response or its list is empty.
     */
    private fun getSelectedOrFirstRuleGroup(selectionIdentifier: BaaCardGroupIdentifier?): BaaCardGroup? {
        return mAlarmApplication.getCachedResponse(BaaDashboardCardDataResponse::class.java)?.let { baaDataResponse ->
            baaDataResponse.cardsList?.firstOrNull {
                (it.id == selectionIdentifier?.id) && (it.isGroup == selectionIdentifier.isGroup)
            }
                ?: baaDataResponse.cardsList?.firstOrNull()
        }
    }

    /**
     * User called a refresh so go get the data
     */
    override fun doRefreshCalled() {
        // Requests the card data again. Unlike handleNoBaaCardData, it does not show the page
        // loading indicator.
        client?.doGetBaaData(mAlarmApplication.selectedCustomerId)
    }

    /**
     * Update the circle graph using the response from the API
     */
    private fun updateCircleGraph(group: BaaCardGroup) {
        // Replaces only the card group and keeps the info message type. If no rule group exists
        // yet, the copy yields null, so nothing is stored.
        val cardGroupPresentable = baaInjector.cardGroupMapper(group)

        if (cardGroupPresentable != selectedRuleGroup?.cardGroup) {
            selectedRuleGroup = selectedRuleGroup?.copy(cardGroup = cardGroupPresentable)
        }
    }

    /**
     * Update the bar chart using the response from the API
     */
    private fun updateBarChart(response: BaaDataResponse) {
        // Returns early when there is no entry at selectedViewIndex, leaving the chart hidden. The
        // options are stored before their null check, so a null result also turns off
        // showBarChartDateInterval.
        barGraphCouplings = baaFeaturePageInjector.barChartMapper(response)

        val selectedBarGraphCoupling = barGraphCouplings.getOrNull(selectedViewIndex) ?: return
        val selectedBarGraphDisplayOptions = getBarChartDisplayOptions(selectedBarGraphCoupling)

        barChartDisplayOptions = selectedBarGraphDisplayOptions
        if (selectedBarGraphDisplayOptions == null) return

        if (selectedBarGraphCoupling.dataPoints.isNotEmpty()) {
            val lastVisibleDataPoint = (selectedBarGraphCoupling.dataPoints.last() as BarChartDataPointPresentable).timeFrameStart

            // Picks the date at the left edge of the window that is scrolled to the end. With 30
            // points and visibleBarsNumber 7, it uses index 30 - 7 = 23, while the right edge
            // is index 29. With 7 or fewer points, 6 < 7 holds, so it falls back to index 0.
            val firstVisibleDataPoint = if (selectedBarGraphCoupling.dataPoints.size - 1 < (barChartDisplayOptions?.visibleBarsNumber ?: 0)) {
                (selectedBarGraphCoupling.dataPoints[0] as BarChartDataPointPresentable).timeFrameStart
            } else {
                (
                    selectedBarGraphCoupling.dataPoints[
                        selectedBarGraphCoupling.dataPoints.size -
                            (barChartDisplayOptions?.visibleBarsNumber ?: 0),
                    ] as BarChartDataPointPresentable
                ).timeFrameStart
            }

            // The interval shown here is the same window that showBarChartDateInterval would
            // compute for a chart scrolled to its end.
            view?.showBarChart(selectedBarGraphCoupling, barChartDisplayOptions)
            view?.showDateIntervalForVisibleData(baaFeaturePageInjector.dataSetTimeIntervalMapper(Pair(firstVisibleDataPoint, lastVisibleDataPoint)))
        } else {
            // With no data points, the chart is shown without a date interval.
            view?.showBarChart(selectedBarGraphCoupling, selectedBarGraphDisplayOptions)
        }
    }

    /**
     * If no group is found, the previous selectedRuleGroup is kept. The chart type is read from
     * the first card, and a missing card or unknown type leaves the info message type null.
     */
    private fun updateSelectedRule(selectedIdentifier: BaaCardGroupIdentifier?) {
        val ruleGroup = getSelectedOrFirstRuleGroup(selectedIdentifier)
        if (ruleGroup != null) {
            val cardGroup = baaInjector.cardGroupMapper(ruleGroup)
            val ruleChartType = ruleGroup.cards.firstOrNull()?.chartType?.let { id ->
                BaaRuleChartType.fromInt(id)
            }

            val ruleInfoMessageType = ruleChartType?.let { type ->
                baaInjector.infoMessageTypeMapper(type)
            }

            selectedRuleGroup = BaaFeaturePagePresentable(
                cardGroup = cardGroup,
                infoMessageType = ruleInfoMessageType,
            )
        }
    }

    /**
     * Maps the rule group on demand if it has not been set yet. Only a CardPair gets a toggle, set
     * to selectedViewIndex. The circle graph is shown whenever a group exists and hidden
     * otherwise.
     */
    private fun showSelectedRule() {
        if (selectedRuleGroup == null) {
            updateSelectedRule(selectedIdentifier)
        }

        selectedRuleGroup?.cardGroup?.let { cardGroup ->
            when (cardGroup) {
                is BaaCardGroupPresentable.CardPair -> view?.showCardToggle(cardGroup, selectedViewIndex)
                else -> view?.hideCardToggle()
            }

            view?.showCircleGraph(cardGroup, selectedViewIndex)
        } ?: run {
            view?.hideCircleGraph()
        }
    }

    companion object
}
