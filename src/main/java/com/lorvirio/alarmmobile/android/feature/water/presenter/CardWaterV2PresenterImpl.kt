/*
 * Turns the cached water list into display objects for the dashboard water card and drives the
 * card's view from them. handleGetWaterListResponse builds sensor and sump pump presentables
 * first, derives one status summary from them, feeds that summary into the meter valve
 * presentables, and then calls updateView. updateView only reads the stored lists, so it shows
 * nothing until a response has been handled. waterListResponse is shared with shouldRefreshCard,
 * which uses it as the baseline for spotting a changed cached response. Valve clicks open an
 * action sheet or an overlay, and the overlay's button sends the open or close command through the
 * client.
 */
package com.lorvirio.alarmmobile.android.feature.water.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.water.client.WaterV2Client
import com.lorvirio.alarmmobile.android.feature.water.client.WaterV2ClientImpl
import com.lorvirio.alarmmobile.android.feature.water.permission.WaterWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.water.presentable.SumpPumpPresentable
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterMeterValvePresentable
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterSensorPresentable
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterStatusDevicePresentable
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterStatusPresentable
import com.lorvirio.alarmmobile.android.feature.water.ui.view.CardWaterV2View
import com.lorvirio.alarmmobile.android.feature.water.util.WaterMeterValveListBuilder
import com.lorvirio.alarmmobile.android.feature.water.util.WaterPollingDelegate
import com.lorvirio.alarmmobile.android.feature.water.util.WaterStatusDeviceListBuilder
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.GetWaterListResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.android.util.ModelManagerHolder
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.webservice.processing.BaseResponseProcessorConfig
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class CardWaterV2PresenterImpl constructor(application: AlarmApplication,
                                           msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
                                           requestProcessor: IRequestProcessor = RequestProcessor())
    : AlarmPresenterImpl<CardWaterV2View, WaterV2Client>(application, msaManager, requestProcessor),
        CardWaterV2Presenter {

    /**
     * Last response handled or compared. shouldRefreshCard uses it as its baseline, and
     * onViewCreated clears it.
     */
    private var waterListResponse: GetWaterListResponse? = null
    private var waterMeterValvePresentables: List<WaterMeterValvePresentable> = emptyList()
    private var waterSensorPresentables: List<WaterStatusDevicePresentable> = emptyList()
    private var sumpPumpPresentables: List<WaterStatusDevicePresentable> = emptyList()

    /**
     * Rebuilt from the current sensor and pump lists on every read, so each access in updateView
     * produces a new combined list.
     */
    private val waterStatusDevicePresentables: List<WaterStatusDevicePresentable>
        get() = WaterStatusDeviceListBuilder.buildPresentables(waterSensorPresentables, sumpPumpPresentables)

    override fun onViewCreated() {

        super.onViewCreated()

        // With no baseline, the first shouldRefreshCard after the view is created returns true for
        // any cached response.
        waterListResponse = null
    }

    override fun createClient(): WaterV2Client = WaterV2ClientImpl(mAlarmApplication, mRequestProcessor, this)

    /**
     * Redraws from the presentables already stored and fetches nothing.
     */
    override fun onPollingStarted(extraData: Bundle) {
        
        updateView()
    }

    /**
     * Only GetWaterListResponse is acted on, and any other response type or null is ignored.
     */
    override fun <T : BaseResponse> onUpdate(response: T?, extraData: Bundle?) {
        
        when (response) {
            is GetWaterListResponse -> {
                handleGetWaterListResponse(response)

                // Runs after the presentables are rebuilt and passes the raw valve list from the
                // response, not the presentables, to the polling delegate.
                if (Utils.isFeatureEnabled(32)) {
                    val waterMeterValves = response.waterMeterValvesList
                    val modelManager = ModelManagerHolder.modelManager
                    val preferences = DebugFeatureFlags.incrementalDashboardPreferences
                    val config = BaseResponseProcessorConfig(mAlarmApplication, modelManager, preferences)
                    WaterPollingDelegate(waterMeterValves, config).startPollingIfUpdateCommandWasSent()
                }
            }
        }

    }

    /**
     * Returns false when nothing is cached. Otherwise it returns true on the first check, or when
     * the cached response is not equal to the stored one, and in both of those cases stores the
     * cached response as the new baseline.
     */
    override fun shouldRefreshCard(): Boolean {
        val response: GetWaterListResponse? = mAlarmApplication.getCachedResponse(GetWaterListResponse::class.java)

        return when {
            response == null ->
                false

            waterListResponse == null -> {
                waterListResponse = response
                true
            }

            else -> {
                val shouldRefreshCard = waterListResponse != response
                waterListResponse = response
                shouldRefreshCard
            }
        }
    }

    /**
     * Only meter and valve ids count here, so sensors and sump pumps never make the card report
     * polling.
     */
    override fun isPolling(): Boolean {
        val pollingManager = mAlarmApplication.uberPollingManager

        return pollingManager.pollingWaterMeterIds.isNotEmpty()
                || pollingManager.pollingWaterValveIds.isNotEmpty()
    }

    /**
     * Asks the client to fetch the list, and does nothing when no client exists.
     */
    override fun onCacheEmpty() {
        getClient()?.getWaterList()
    }

    /**
     * Rebuilds from the cache only, without a network call, and returns early when nothing is
     * cached.
     */
    override fun doRefreshCalled() {
        val response: GetWaterListResponse? = mAlarmApplication.getCachedResponse(GetWaterListResponse::class.java)

        if (response == null) {
            return
        }

        handleGetWaterListResponse(response)
    }

    /**
     * Stores the response even when no view exists. It then returns before rebuilding, so the
     * earlier presentable lists stay in place.
     */
    private fun handleGetWaterListResponse(waterListResponse: GetWaterListResponse) {

        this.waterListResponse = waterListResponse

        val context = view?.viewContext ?: return

        val permissionChecker = WaterWritePermissionChecker()

        // Computed once and shared by every sensor, pump and valve presentable built below.
        val hasSufficientPermissions = hasSufficientPermissions(permissionChecker)

        waterSensorPresentables =
            waterListResponse.waterSensorsList.map { item ->
                WaterSensorPresentable(mAlarmApplication.selectedCustomerId,
                                       mAlarmApplication.uberPollingManager,
                                       item,
                                       PresentableParams(hasSufficientPermissions, ItemResourceUtils.getWaterSensorResources(context)))
            }

        sumpPumpPresentables =
            waterListResponse.sumpPumpsList.map {
                SumpPumpPresentable(mAlarmApplication.selectedCustomerId,
                                    mAlarmApplication.uberPollingManager, it,
                                    PresentableParams(hasSufficientPermissions, ItemResourceUtils.getSumpPumpResources(context)))
            }

        // Picks the device with the lowest statusOrder, and on a tie the first such device in the
        // builder's order. The result is null when there are no sensors or pumps, which leaves the
        // device count at 0.
        val statusPresentable = waterStatusDevicePresentables.minByOrNull {
            it.statusOrder
        }

        // Number of devices of the same kind that share the selected status
        val devices =
            when (statusPresentable) {
                is WaterSensorPresentable ->
                    waterSensorPresentables.count {
                        // Example: sensors with statusOrder 1, 1 and 3 plus a pump with 1. If a
                        // sensor is picked, the count is 2, because the pump is not counted
                        // against sensors.
                        it.statusOrder == statusPresentable.statusOrder
                    }

                is SumpPumpPresentable ->
                    sumpPumpPresentables.count {
                        it.statusOrder == statusPresentable.statusOrder
                    }

                else ->
                    0
            }

        // The status device may be null here, and its count is then 0.
        val statusPresentableWithCount =
            WaterStatusPresentable(statusPresentable, devices, context)

        // Valves are built last because each one needs the status summary built above.
        waterMeterValvePresentables =
            WaterMeterValveListBuilder.getPresentables(waterListResponse.waterMeterValvesList,
                                                       statusPresentableWithCount,
                                                       mAlarmApplication.selectedCustomerId,
                                                       mAlarmApplication.uberPollingManager,
                                                       hasSufficientPermissions,
                                                       ItemResourceUtils.getWaterMeterValveResources(context))

        updateView()
    }

    /**
     * Three outcomes. With valves, it shows the pager plus a footer only if status devices exist.
     * With no valves but some status devices, it shows the list and hides the footer. With
     * neither, the view is left untouched.
     */
    fun updateView() {

        val modelView = view ?: return

        if (waterMeterValvePresentables.any()) {

            modelView.showPagerView(waterMeterValvePresentables)

            if (waterStatusDevicePresentables.any()) {

                val warningAmount = waterStatusDevicePresentables.count {
                    it.isInIssueStatus
                }

                // Devices that are in malfunction or in unknown status, counted separately from
                // the issue count.
                val animate = waterStatusDevicePresentables.count {
                    it.isInMalfunction || it.isInUnknownStatus
                }

                val amount = warningAmount + animate

                modelView.showFooter(WaterStatusDeviceListBuilder.buildAdapterItems(waterStatusDevicePresentables))
                // Example: 1 issue and 2 malfunctions give the activated colour and a count of 3.
                // 0 issues and 2 unknown give the default colour and a count of 2. All zero gives
                // the default colour and hides the count.
                when {
                    warningAmount > 0 -> {
                        modelView.setFooterWaterStatusGlyphColor(R.color.water_footer_tab_status_activated)
                        modelView.showFooterWaterStatusCount(amount)
                    }
                    animate > 0 -> {
                        modelView.setFooterWaterStatusGlyphColor(R.color.water_footer_tab_status_default)
                        modelView.showFooterWaterStatusCount(amount)
                    }
                    else -> {
                        modelView.setFooterWaterStatusGlyphColor(R.color.water_footer_tab_status_default)
                        modelView.hideFooterWaterStatusCount()
                    }
                }
            } else {
                modelView.hideFooter()
            }

        } else if (waterStatusDevicePresentables.any()) {
            modelView.showListView(WaterStatusDeviceListBuilder.buildAdapterItems(waterStatusDevicePresentables))
            modelView.hideFooter()
        }
    }

    override fun onValveButtonClick(valveId: Int) {

        // Logged before the lookup, so clicks on an id with no matching valve are still recorded.
        ADCAnalyticsUtilsActions.feature("Water",
                                         "Dashboard",
                                         "Valve_Status_View_Clicked")

        val waterMeterValve = waterMeterValvePresentables.firstOrNull { it.id == valveId } ?: return

        val modelView = view ?: return

        if (modelView.shouldShowActionSheets()) {
            // The sheet lists every valve, not only the one clicked.
            modelView.showActionSheet(waterMeterValvePresentables.map { it.item })
        } else {
            modelView.showOverlay(waterMeterValve.deviceDescription, waterMeterValve.deviceStatus, waterMeterValve.id)
        }
    }

    override fun onOverlayTitleClick() {

        ADCAnalyticsUtilsActions.feature("Water",
                                         "Dashboard",
                                         "Valve_Overlay_Dismissed")

        view?.hideOverlay()
    }

    override fun onOverlayWaterV2ButtonClick(valveId: Int, command: Int, waterMeterValveName: String) {

        ADCAnalyticsUtilsActions.feature("Water",
                                         "Dashboard",
                                         when (command) {
                                             3 ->
                                                 "Valve_Open"
                                             else ->
                                                 "Valve_Close"
                                         })

        // The command is sent only when both the view and the client exist. The analytics event
        // above is logged either way.
        val modelView = view ?: return
        val client = getClient() ?: return

        // The progress indicator, overlay dismissal and spoken feedback follow right after
        // sending, without waiting for a response.
        client.openCloseWaterMeterValve(valveId, command, true, "Dashboard")
        modelView.showProgressIndicator(false)
        modelView.hideOverlay()
        modelView.speakCommand(command, waterMeterValveName)
    }

    override fun onCalibrateButtonClicked(valveId: Int) {
        view?.launchCalibrationWebview(valveId)
    }
}
