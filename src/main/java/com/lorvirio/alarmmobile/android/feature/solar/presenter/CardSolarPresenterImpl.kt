/*
 * Drives the dashboard solar card by turning server responses into one of three card layouts:
 * connect-account instructions, a production bar chart or today's production figures. onUpdate
 * stores each incoming response and hands it to updateView, which dispatches on the response type
 * to a handler that draws the layout and records it in currentCardUiPermutation. shouldRefreshCard
 * compares the application's cached responses against the stored ones, and doRefreshCalled redraws
 * from whatever is stored. The waiting-for-account flag lives in the companion object, so every
 * instance of this presenter shares it. onSetupButtonClicked sets that flag, and any dashboard
 * response in onUpdate clears it.
 */
package com.lorvirio.alarmmobile.android.feature.solar.presenter

import android.content.Context
import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.commonui.R.color
import com.lorvirio.alarmmobile.android.feature.adddevice.permission.AddDeviceWebViewPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarCardUiPermutationEnum
import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarCardUiPermutationEnum.CONNECT_SOLAR_ACCOUNT
import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarCardUiPermutationEnum.SOLAR_PRODUCTION_GRAPH
import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarCardUiPermutationEnum.TODAY_SOLAR_PRODUCTION_DATA
import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarEfficiencyRatingEnum.AVERAGE_PRODUCTION
import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarEfficiencyRatingEnum.HIGH_PRODUCTION
import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarEfficiencyRatingEnum.LOW_PRODUCTION
import com.lorvirio.alarmmobile.android.feature.solar.client.SolarClient
import com.lorvirio.alarmmobile.android.feature.solar.client.SolarClientImpl
import com.lorvirio.alarmmobile.android.feature.solar.client.SolarRequestBuilderImpl
import com.lorvirio.alarmmobile.android.feature.solar.ui.CardSolarView
import com.lorvirio.alarmmobile.android.feature.solar.ui.SolarSessionSummaryToGraphModelAdapter
import com.lorvirio.alarmmobile.android.feature.solar.ui.model.SolarProductionGraphPoint
import com.lorvirio.alarmmobile.android.feature.solar.ui.model.SolarSessionDisplayModel
import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.GetDashboardSolarResponse
import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.GetSolarDataResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.DateHelper
import com.lorvirio.alarmmobile.android.util.string.NumberFormatter
import com.lorvirio.alarmmobile.android.util.string.NumberFormatterImpl
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.github.mikephil.charting.data.BarEntry

/**
 * Presenter for Card Solar view.
 */
class CardSolarPresenterImpl(application: AlarmApplication?, msaManager: IMultiSystemAccessManager, requestProcessor: IRequestProcessor = RequestProcessor(),
                             private val numberFormatter: NumberFormatter = NumberFormatterImpl(),
                             private var currentCardUiPermutation: SolarCardUiPermutationEnum = TODAY_SOLAR_PRODUCTION_DATA) : AlarmPresenterImpl<CardSolarView, SolarClient>(application, msaManager, requestProcessor), CardSolarPresenter {
    /**
     * Latest dashboard-form response. onUpdate and shouldRefreshCard set it, onViewCreated clears
     * it, and doRefreshCalled prefers it over solarDataResponse.
     */
    private var dashboardSolarResponse: GetDashboardSolarResponse? = null
    /**
     * Latest plain solar data response. shouldRefreshCard reads it only when no dashboard response
     * is cached, and doRefreshCalled draws it only when dashboardSolarResponse is null.
     */
    private var solarDataResponse: GetSolarDataResponse? = null

    /**
     * The request builder takes the customer id selected at the moment the client is built, and
     * this presenter is handed to the client alongside it.
     */
    override fun createClient(): SolarClientImpl {
        return SolarClientImpl(mAlarmApplication, mRequestProcessor, this,
                SolarRequestBuilderImpl(mAlarmApplication.selectedCustomerId)
        )
    }

    /**
     * Dropping both stored responses makes the next shouldRefreshCard return true for whatever is
     * cached, so a freshly created view gets drawn.
     */
    override fun onViewCreated() {
        super.onViewCreated()

        dashboardSolarResponse = null
        solarDataResponse = null
    }

    /**
     * The cached dashboard response wins: when one exists, the GetSolarDataResponse cache is not
     * consulted at all. The stored copy is replaced on each check, so the result reports a change
     * since the previous call. For example, with nothing stored and A cached it returns true; a
     * second call with A still cached returns false; with B cached it returns true again. With
     * neither response cached it returns false and changes nothing.
     */
    override fun shouldRefreshCard(): Boolean {
        var shouldRefreshCard = false
        val latestDashboardSolarResponse = mAlarmApplication.getCachedResponse(GetDashboardSolarResponse::class.java)
        if (latestDashboardSolarResponse != null) {
            shouldRefreshCard = if (dashboardSolarResponse == null) {
                dashboardSolarResponse = latestDashboardSolarResponse
                true
            } else {
                // The comparison uses equals, so what counts as changed depends on the response
                // class's equality.
                val responseHasChanged: Boolean = dashboardSolarResponse != latestDashboardSolarResponse
                dashboardSolarResponse = latestDashboardSolarResponse
                responseHasChanged
            }
        } else {
            // Also check for GetSolarDataResponse, just in case that is the response that was cached
            val latestSolarDataResponse = mAlarmApplication.getCachedResponse(GetSolarDataResponse::class.java)
            if (latestSolarDataResponse != null) {
                shouldRefreshCard = if (solarDataResponse == null) {
                    solarDataResponse = latestSolarDataResponse
                    true
                } else {
                    val responseHasChanged: Boolean = solarDataResponse != latestSolarDataResponse
                    solarDataResponse = latestSolarDataResponse
                    responseHasChanged
                }
            }
        }
        return shouldRefreshCard
    }

    /**
     * If both stored responses are null, updateView receives null and falls through to
     * handleUnexpectedResponse, which draws the empty today layout.
     */
    override fun doRefreshCalled() {
        // redraw from the last stored response, preferring the dashboard response
        if (dashboardSolarResponse != null) {
            updateView(dashboardSolarResponse)
        } else {
            updateView(solarDataResponse)
        }
    }


    /**
     * A GetDashboardResponse is wrapped into the solar form for storage, while updateView receives
     * the original and wraps it again. Any other response type is not stored but is still passed
     * on, which ends in the unexpected-response layout.
     */
    override fun <T : BaseResponse?> onUpdate(response: T, data: Bundle?) {
        if (response is GetDashboardResponse) {
            dashboardSolarResponse = GetDashboardSolarResponse(response as GetDashboardResponse)
            // Clearing the shared flag before updateView runs lets showConnectToAccount draw the
            // setup instructions instead of the waiting view.
            shouldShowWaitingForAccountView = false
        } else if (response is GetDashboardSolarResponse) {
            dashboardSolarResponse = response as GetDashboardSolarResponse
            shouldShowWaitingForAccountView = false
        } else if (response is GetSolarDataResponse) {
            solarDataResponse = response as GetSolarDataResponse
        }
        updateView(response)
    }

    private fun updateView(response: BaseResponse?) {
        if (response is GetDashboardResponse) {
            val solarDashboardResponse = GetDashboardSolarResponse(response)
            handleDashboardSolarResponse(solarDashboardResponse)
        } else if (response is GetDashboardSolarResponse) {
            handleDashboardSolarResponse(response)
        } else if (response is GetSolarDataResponse) {
            handleSolarDataResponse(response)
        } else {
            handleUnexpectedResponse()
        }
    }

    private fun handleDashboardSolarResponse(response: GetDashboardSolarResponse) {
        // For any permutation other than the three handled here, nothing is drawn and
        // currentCardUiPermutation keeps its previous value.
        val cardUiToShow = response.solarCardUiToShow

        when (cardUiToShow) {
            CONNECT_SOLAR_ACCOUNT -> {
                val context = view?.viewContext
                // without explainer text or a context, the connect to account button is not shown
                if (response.connectSolarAccountExplainerText.length == 0 || context == null) {
                    // This fallback also switches currentCardUiPermutation to today's data, so
                    // later solar data responses are drawn.
                    showTodayProductionData(response)
                } else {
                    showConnectToAccount(response, context)
                }
            }

            SOLAR_PRODUCTION_GRAPH -> {
                showProductionChart(response)
            }

            TODAY_SOLAR_PRODUCTION_DATA -> {
                showTodayProductionData(response)
            }

            else -> {
            }
        }
    }

    private fun handleSolarDataResponse(response: GetSolarDataResponse) {
        // only update the solar view with data if the card is showing today's production data
        if (currentCardUiPermutation == TODAY_SOLAR_PRODUCTION_DATA) {
            val presentedView = view
            presentedView?.clearContainer()
            presentedView?.enableDisableHeaderClick(true)
            presentedView?.showTodayProductionData()
            // The footer is not touched here because the efficiency rating comes only from the
            // dashboard response.
            setDataFromResponse(response)
        }
    }

    private fun handleUnexpectedResponse() {
        // the case if none of the given types are matched.
        // This is basically an error state. Show the today production data case but without data.

        currentCardUiPermutation = TODAY_SOLAR_PRODUCTION_DATA
        val presentedView = view
        presentedView?.clearContainer()
        presentedView?.enableDisableHeaderClick(true);
        presentedView?.showTodayProductionData()
        presentedView?.showNoCurrentData()
        presentedView?.showNoTodayData()
    }

    /**
     * The context is needed only to load the button label. When the shared waiting flag is set,
     * the waiting view replaces the instructions, even though the permutation is already recorded
     * as connect-account.
     */
    private fun showConnectToAccount(response: GetDashboardSolarResponse, context: Context) {
        currentCardUiPermutation = CONNECT_SOLAR_ACCOUNT
        if (shouldShowWaitingForAccountView) {
            showWaitingForAccount()
        } else {
            val presentedView = view
            presentedView?.clearContainer()
            presentedView?.enableDisableHeaderClick(false)
            presentedView?.showSetupInstructions(response.connectSolarAccountExplainerText, context.getString(R.string.connect_to_account))
            // The setup button is enabled only when hasSufficientPermissions accepts the
            // add-device web view permissions checker.
            presentedView?.enableDisableSetupButton(hasSufficientPermissions(AddDeviceWebViewPermissionsChecker()))
        }
    }

    private fun showWaitingForAccount() {
        val presentedView = view
        presentedView?.clearContainer()
        presentedView?.enableDisableHeaderClick(false)
        presentedView?.showWaitingForAccount()
    }

    /**
     * When the view is absent nothing is drawn, but the permutation is still switched and
     * updateCardFooter still runs. A null graph or an adapter result with no points both lead to
     * the no-data layout.
     */
    private fun showProductionChart(response: GetDashboardSolarResponse) {
        currentCardUiPermutation = SOLAR_PRODUCTION_GRAPH
        val graphData = response.solarProductionGraphData
        val presentedView = view
        if (presentedView != null) {
            presentedView.clearContainer()
            presentedView.enableDisableHeaderClick(true)
            presentedView.showProductionChartLayoutWithDescription()

            val textColor = color.text_primary
            val units = R.string.power_units_kwh_formatted_abbreviated

            if (graphData == null) {
                showNoDataLayout(presentedView, textColor, units)
            } else {
                val graphAdapter = SolarSessionSummaryToGraphModelAdapter(graphData, SolarSessionDisplayModel(true, SHOW_AM_PM, R.drawable.icn_sunrise, R.drawable.icn_sunset),
                        presentedView.viewContext, DateHelper())
                val formattedData = graphAdapter.adapt()

                if (formattedData.graphPoints.isNotEmpty()) {
                    // Each bar's x value is its position in the list rather than its time. For
                    // example, three points become bars at x 0, 1 and 2, with their result values
                    // as heights.
                    val entries = formattedData.graphPoints.mapIndexed{ index, graphPoint -> BarEntry(index.toFloat(), (graphPoint as SolarProductionGraphPoint).result.toFloat()) }
                    // The same formatted total feeds both the visible value and the accessibility
                    // description, which also names the first and last bottom labels.
                    val displayTotal = numberFormatter.formatNumber2OptionalDecimals(graphData.totalProduction)
                    val contentDescription = presentedView.viewContext.getString(R.string.accessibility_solar_yesterday_chart_description, displayTotal,
                            units,
                            formattedData.xStartBottomLabel,
                            formattedData.xEndBottomLabel)
                    presentedView.setProductionValue(displayTotal, textColor, units, contentDescription)
                    presentedView.showProductionChart(formattedData, ArrayList(entries), SHOW_AM_PM)
                    presentedView.showHideNoProductionChartData(false)
                } else {
                    showNoDataLayout(presentedView, textColor, units)
                }
            }
        }

        updateCardFooter(response)
    }

    /**
     * The visible total becomes the double-dash string followed by a space, the chart is hidden
     * and the no-data message is shown.
     */
    private fun showNoDataLayout(presentedView: CardSolarView, textColor: Int, units: Int) {
        val displayTotal = presentedView.viewContext.getString(R.string.double_dash) + ' '
        val contentDescription = presentedView.viewContext.getString(R.string.accessibility_solar_yesterday_chart_no_data_description)
        presentedView.setProductionValue(displayTotal, textColor, units, contentDescription)
        presentedView.hideProductionChart()
        presentedView.showHideNoProductionChartData(true)
    }

    private fun showTodayProductionData(response: GetDashboardSolarResponse) {
        // The permutation is recorded even when no view is attached, so handleSolarDataResponse
        // will later accept solar data responses.
        currentCardUiPermutation = TODAY_SOLAR_PRODUCTION_DATA
        // set the view based on the response.
        val presentedView = view
        if (presentedView != null) {
            presentedView.clearContainer()
            presentedView.enableDisableHeaderClick(true)
            presentedView.showTodayProductionData()
        }
        setDataFromResponse(response)

        updateCardFooter(response)
    }

    /**
     * A missing unit is shown as an empty string. A null todaySolarData replaces both figures with
     * their no-data placeholders.
     */
    private fun setDataFromResponse(response: GetDashboardSolarResponse) {
        val presentedView = view
        if (presentedView != null) {
            val productionData = response.todaySolarData
            if (productionData != null) {
                val currentKw = numberFormatter.formatNumber2OptionalDecimals(productionData.currentProductionOutput)
                presentedView.updateCurrentProduction(currentKw, productionData.powerUnit ?: "")
                val formattedKw = numberFormatter.formatNumber2OptionalDecimals(productionData.totalProductionToday)
                presentedView.updateTodayProduction(formattedKw, productionData.energyUnit ?: "")
            } else {
                presentedView.showNoCurrentData()
                presentedView.showNoTodayData()
            }
        }
    }

    /**
     * The two figures are handled independently. For example, a response with a current output but
     * no today summary shows the current value and the no-today-data placeholder.
     */
    private fun setDataFromResponse(response: GetSolarDataResponse) {
        val presentedView = view
        val currentKw = response.currentSolarData?.currentKwOutput
        val totalKwhProduced = response.todaySolarSummary?.totalProduction

        if (presentedView != null) {
            if (currentKw != null) {
                val currentKwFormatted = numberFormatter.formatNumber2OptionalDecimals(currentKw)
                presentedView.updateCurrentProduction(currentKwFormatted, response.powerUnit ?: "")
            } else {
                presentedView.showNoCurrentData()
            }

            if (totalKwhProduced != null) {
                val totalKwhProducedFormatted = numberFormatter.formatNumber2OptionalDecimals(totalKwhProduced)
                presentedView.updateTodayProduction(totalKwhProducedFormatted, response.energyUnit ?: "")
            } else {
                presentedView.showNoTodayData()
            }
        }
    }

    /**
     * Ratings other than low, average and high leave the footer label as it was.
     */
    private fun updateCardFooter(response: GetDashboardSolarResponse) {
        val presentedView = view
        if (presentedView != null) {
            val solarEfficiencyRating = response.solarEfficiencyRating
            when (solarEfficiencyRating) {
                LOW_PRODUCTION -> presentedView.setLowEnergyProductionLabel()
                AVERAGE_PRODUCTION -> presentedView.setAverageProductionLabel()
                HIGH_PRODUCTION -> presentedView.setHighProductionLabel()
                else -> {
                }
            }
        }

    }

    /**
     * The flag is set before the waiting view is drawn. It stays set for all instances until a
     * dashboard response arrives in onUpdate, so redraws of the connect-account layout keep
     * showing the waiting view.
     */
    override fun onSetupButtonClicked() {
        shouldShowWaitingForAccountView = true
        showWaitingForAccount()
        val presentedView = view
        if (presentedView != null) {
            presentedView.launchSolarAddDeviceWizard()
        }
    }

    companion object {
        /**
         * The same value is passed both to the graph display model and to showProductionChart.
         */
        private const val SHOW_AM_PM = 2
        /**
         * Being in the companion object, this flag outlives any single view or presenter, and
         * onViewCreated does not reset it.
         */
        private var shouldShowWaitingForAccountView = false
    }
}
