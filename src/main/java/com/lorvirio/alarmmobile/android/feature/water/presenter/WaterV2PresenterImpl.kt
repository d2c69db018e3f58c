/*
 * Drives the water feature screen. On start and on each refresh it asks the client for the water
 * list. When a GetWaterListResponse arrives, or a cached one is found as polling starts, it
 * rebuilds the sensor, sump pump, meter/valve and usage presentables in the shared provider,
 * derives a sorted list of feature cards and hands that list to the usage delegate. The adapter
 * reads the card count and types by position and calls the bind methods, which index into that
 * same card list, so binding is only consistent with the latest rebuild. Valve card clicks open an
 * action sheet or an overlay, and overlay buttons send open or close commands through the client.
 */
package com.lorvirio.alarmmobile.android.feature.water.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.featurecards.businessobject.FeatureCardTypeEnum
import com.lorvirio.alarmmobile.android.feature.featurecards.presentable.FeatureCardPresentable
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterUsageFeatureCardAdapterDelegateImpl
import com.lorvirio.alarmmobile.android.feature.water.client.WaterV2Client
import com.lorvirio.alarmmobile.android.feature.water.client.WaterV2ClientImpl
import com.lorvirio.alarmmobile.android.feature.water.permission.WaterWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.water.presentable.SumpPumpPresentable
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterMeterValvePresentable
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterSensorPresentable
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterStatusPresentable
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterUsageDataPresentable
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterFeatureCardView
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterSensorsFeatureCardView
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterV2View
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterValveFeatureCardView
import com.lorvirio.alarmmobile.android.feature.water.util.WaterMeterValveListBuilder
import com.lorvirio.alarmmobile.android.feature.water.util.WaterStatusDeviceListBuilder
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.GetWaterListResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The constructor defaults mean callers can pass only the application. The presentables provider
 * holds the state shared between rebuilds, polling notices, clicks and bind calls.
 */
class WaterV2PresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val presentables: WaterV2PresentableDependencyProvider = WaterV2PresentableDependencyProvider(),
) : AlarmPresenterImpl<WaterV2View, WaterV2Client>(application, msaManager, requestProcessor), WaterV2Presenter {

    /**
     * The delegate receives the card list and the usage list at the end of every rebuild.
     */
    override val waterUsageDelegate = WaterUsageFeatureCardAdapterDelegateImpl()

    override fun createClient() = WaterV2ClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onStart() {
        super.onStart()
        // The first fetch is triggered here, so the screen loads without waiting for a manual
        // refresh.
        doRefreshCalled()
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        super.onUpdate(response, bundle)

        // Only the water list response is acted on; every other response type is left to the
        // superclass handling above.
        when (response) {
            is GetWaterListResponse -> {
                handleGetWaterListResponse(response)
                // Refreshing is cleared and the cards are shown only after the rebuild, so the
                // view draws the new card list.
                view?.clearRefreshing()
                view?.showFeatureCards()
            }
            else -> {
                return
            }
        }
    }

    override fun onPollingStarted(bundle: Bundle?) {
        super.onPollingStarted(bundle)

        // With no cached response nothing is rebuilt or notified. Otherwise the rebuild runs first
        // so the indexes used below match the current cards.
        val cachedResponse = mAlarmApplication.getCachedResponse(GetWaterListResponse::class.java) ?: return
        handleGetWaterListResponse(cachedResponse)

        // The index is the adapter position, because the adapter reads this same list. Only valve
        // cards whose device reports polling are notified.
        presentables.featureCardPresentables.forEachIndexed { index, presentable ->
            if (presentable.type == FeatureCardTypeEnum.WATER_VALVE) {
                if (presentable.devicePresentable?.isDevicePolling() == true) {
                    view?.notifyItemPollingStarted(index)
                }
            }
        }
    }

    override fun doRefreshCalled() {
        super.doRefreshCalled()
        client?.getWaterList()
    }

    /**
     * Rebuild our presentable models based on the server response.
     * This is also where we apply the current view context and the
     * user's write permissions to the presentables.
     */
    private fun handleGetWaterListResponse(response: GetWaterListResponse) {
        // Without an attached view there is no context for resources, so the previous presentables
        // stay unchanged.
        val viewContext = super.getView()?.viewContext ?: return

        // Permission is checked once and applied to every presentable built below.
        val hasPermission = hasSufficientPermissions(WaterWritePermissionChecker())

        presentables.waterSensorPresentables = response.waterSensorsList.map {
            WaterSensorPresentable(
                selectedCustomerId = mAlarmApplication.selectedCustomerId,
                uberPollingManager = mAlarmApplication.uberPollingManager,
                item = it,
                params = PresentableParams(
                    hasPermission,
                    ItemResourceUtils.getWaterSensorResources(viewContext)
                )
            )
        }
        presentables.sumpPumpPresentables = response.sumpPumpsList.map {
            SumpPumpPresentable(
                selectedCustomerId = mAlarmApplication.selectedCustomerId,
                uberPollingManager = mAlarmApplication.uberPollingManager,
                item = it,
                params = PresentableParams(
                    hasPermission,
                    ItemResourceUtils.getSumpPumpResources(viewContext)
                )
            )
        }

        // build the combined list of water usage data and water meters/valves
        val waterMeterValves = response.waterMeterValvesList
        // A single status presentable is built and passed into the meter/valve list builder along
        // with the raw devices.
        val waterStatusPresentable = WaterStatusPresentable(
            null,
            0,
            viewContext
        )

        presentables.waterMeterValvePresentables = WaterMeterValveListBuilder.getPresentables(
            waterMeterValves,
            waterStatusPresentable,
            mAlarmApplication.selectedCustomerId,
            mAlarmApplication.uberPollingManager,
            hasPermission,
            ItemResourceUtils.getWaterMeterValveResources(viewContext)
        )

        // Each usage entry becomes one presentable, paired with the meter/valve whose id equals
        // the model's deviceId. For example, models with 3 and 2 entries yield 5 presentables.
        // `first` throws NoSuchElementException when no id matches, and a null model list gives an
        // empty list.
        presentables.waterUsageDataPresentables = response.meterDataModelsList?.flatMap { model ->
            model.meterUsageData.map { meterUsageData ->
                presentables.waterMeterValvePresentables.first { it.id == model.deviceId }.let {
                    WaterUsageDataPresentable(
                        viewContext = viewContext,
                        id = it.id,
                        waterUsage = it.waterUsage,
                        volumeUnit = it.volumeUnit,
                        model = meterUsageData
                    )
                }
            }
        } ?: emptyList()

        // Cards from the previous response are dropped before the list is refilled.
        presentables.featureCardPresentables.clear()
        // A device that is both a meter and a valve adds two cards, and a device that is neither
        // adds none.
        for (item in presentables.waterMeterValvePresentables) {
            if (item.isWaterMeter) {
                presentables.featureCardPresentables.add(createFeatureCardPresentableFromWaterMeter(item))
            }
            if (item.isValve) {
                presentables.featureCardPresentables.add(
                    FeatureCardPresentable(
                        type = FeatureCardTypeEnum.WATER_VALVE,
                        devicePresentable = item
                    )
                )
            }
        }
        // All sensors and sump pumps share one card with no device presentable. Its binder reads
        // the sensor and pump lists directly.
        if (presentables.waterSensorPresentables.any() || presentables.sumpPumpPresentables.any()) {
            presentables.featureCardPresentables.add(
                FeatureCardPresentable(
                    type = FeatureCardTypeEnum.WATER_SENSORS,
                    devicePresentable = null
                )
            )
        }
        // Sorting by the enum uses declaration order. The sort is stable, so cards of the same
        // type keep the device order from the builder.
        if (presentables.featureCardPresentables.size > 1) {
            presentables.featureCardPresentables.sortBy { it.type }
        }

        waterUsageDelegate.featureCardPresentables = presentables.featureCardPresentables
        waterUsageDelegate.waterUsageDataPresentables = presentables.waterUsageDataPresentables
    }

    /**
     * Helper function for generating a feature card presentable for a water meter.
     */
    private fun createFeatureCardPresentableFromWaterMeter(presentable: WaterMeterValvePresentable): FeatureCardPresentable {
        // A meter that still needs calibration gets the setup card instead of the usage card,
        // never both.
        return FeatureCardPresentable(
            type = if (presentable.requiresCalibrationSetup) FeatureCardTypeEnum.WATER_CALIBRATION_SETUP else FeatureCardTypeEnum.WATER_USAGE,
            devicePresentable = presentable
        )
    }

    /**
     * Valve cards and calibration cards share the same title and item binding.
     */
    override fun onBindWaterValveFeatureCardViewHolder(featureCardView: WaterFeatureCardView, position: Int) =
        bindCardTitleAndPresentable(featureCardView, position)

    /**
     * This is the card whose overlay is currently shown. It is cleared when that overlay is
     * dismissed or a state button is pressed.
     */
    private var activeOverlayCard: WaterValveFeatureCardView? = null

    override fun waterValveCardClicked(featureCardView: WaterValveFeatureCardView, id: Int) {
        ADCAnalyticsUtilsActions.feature(
            "Water",
            "Feature Screen",
            "Valve_Status_View_Clicked"
        )

        // The analytics event is logged even when the id matches no meter/valve and the click is
        // then ignored.
        val waterMeterValvePresentable =
            presentables.waterMeterValvePresentables.firstOrNull { it.id == id } ?: return

        // The action sheet receives every meter/valve item and the index of the clicked one. The
        // overlay path and activeOverlayCard are not touched.
        if (view?.shouldShowActionSheets() == true) {
            view?.showActionSheet(
                waterMeterValves = presentables.waterMeterValvePresentables.map { it.item },
                selectedIndex = presentables.waterMeterValvePresentables.indexOf(waterMeterValvePresentable)
            )
        } else {
            // Hiding the previously opened overlay keeps at most one overlay visible across cards.
            activeOverlayCard?.hideOverlay()

            featureCardView.showOverlay(
                waterMeterValvePresentable.deviceDescription,
                waterMeterValvePresentable.deviceStatus,
                id,
            )

            activeOverlayCard = featureCardView
        }
    }

    override fun waterValveOverlayStateButtonClicked(
        featureCardView: WaterValveFeatureCardView,
        id: Int,
        state: Int,
        waterMeterValveName: String
    ) {
        // state 3 is the open command
        ADCAnalyticsUtilsActions.feature(
            "Water",
            "Feature Screen",
            if (state == 3) "Valve_Open" else "Valve_Close"
        )

        // The raw state value is sent as the command, with polling allowed so the device status
        // can update afterward.
        client?.openCloseWaterMeterValve(
            waterMeterValveId = id,
            command = state,
            canPoll = true,
            analyticsFlow = "Feature Screen"
        )
        // The card shows progress instead of the overlay, and the overlay reference is dropped
        // because it is no longer open.
        featureCardView.showProgressIndicator()
        featureCardView.hideOverlay()
        activeOverlayCard = null
        // The view receives the same state and the device name to announce the command.
        view?.speakCommand(state, waterMeterValveName)
    }

    override fun waterValveOverlayCloseButtonClicked(featureCardView: WaterValveFeatureCardView) {
        ADCAnalyticsUtilsActions.feature(
            "Water",
            "Feature Screen",
            "Valve_Overlay_Dismissed"
        )

        // Dismissing clears the reference so the next click doesn't try to hide this card again.
        featureCardView.hideOverlay()
        activeOverlayCard = null
    }

    override fun waterMeterCalibrationSetupButtonClicked(id: Int) {
        view?.launchCalibrationWebview(id)
    }

    override fun onBindWaterCalibrationSetupFeatureCardViewHolder(
        featureCardView: WaterFeatureCardView,
        position: Int
    ) {
        bindCardTitleAndPresentable(featureCardView, position)
    }

    override fun onBindWaterSensorsFeatureCardViewHolder(
        featureCardView: WaterSensorsFeatureCardView,
        position: Int
    ) {
        // The title is only set while a view is attached, since the string needs its context.
        view?.apply { featureCardView.setCardTitle(viewContext.getString(R.string.water_water_sensors_heading_text)) }

        // The help button appears only when at least one sump pump exists.
        if (presentables.sumpPumpPresentables.any()) {
            featureCardView.showSumpPumpHelpButton()
        } else {
            featureCardView.hideSumpPumpHelpButton()
        }

        // The adapter items are rebuilt from the current sensor and pump lists on every bind.
        featureCardView.setItems(
            WaterStatusDeviceListBuilder.buildAdapterItems(
                waterSensorPresentables = presentables.waterSensorPresentables,
                sumpPumpPresentables = presentables.sumpPumpPresentables
            )
        )
    }

    override fun sumpPumpHelpButtonClicked() {
        view?.showSumpPumpHelpDialog()
    }

    /**
     * The parameter named view shadows the presenter's view, so inside apply the calls go to the
     * card. A card whose device presentable isn't a meter/valve, such as the sensors card, is left
     * unbound. An out-of-range position throws.
     */
    private fun bindCardTitleAndPresentable(view: WaterFeatureCardView, position: Int) {
        view.apply {
            val waterMeterValvePresentable =
                presentables.featureCardPresentables[position].devicePresentable as? WaterMeterValvePresentable ?: return

            setCardTitle(waterMeterValvePresentable.deviceDescription.toString())

            setItem(waterMeterValvePresentable)
        }
    }

    /**
     * The count and type come from the same list the bind methods index, so they agree after each
     * rebuild.
     */
    override fun getFeatureCardsCount() = presentables.featureCardPresentables.size

    override fun getFeatureCardType(position: Int) = presentables.featureCardPresentables[position].type
}
