/*
 * Drives a caregiver's map screen that shows one care receiver's location events for either today
 * or yesterday, with a line-chart timeline, geofences, a selected-location marker and a
 * privacy-mode banner. onStart reads the cached events summary, splits it once into today and
 * yesterday lists, and requests the receiver's fence list and all of the customer's fences.
 * onMapReady and each later all-fences response call updateView, which redraws the whole screen
 * from the currently chosen day's list. The selected event, zoom, camera target and day flag are
 * shared by every handler, and arrow, swipe and chart taps all move the selection through
 * updateSelectedLocation. Fence responses redraw the map only after onMapReady has set isMapReady.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverFencesClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverFencesClientImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientInitialModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientInitialSizeModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.LocationMarkerUiModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareGiverLocationHistoryView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientEventsUtil
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientInitialExtractor
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientCareReceiverEventsSummaryResponse
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientCareReceiverFenceListResponse
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.businessonject.AmbientDevicePropertyEnum
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientDevicePropertyItem
import com.lorvirio.alarmmobile.android.feature.ambient.core.model.LocationEvent
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetAllFencesForCustomerResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.google.android.gms.maps.model.LatLng

/**
 * nickNameInitialModel starts empty and is filled on first use by getNickNameInitialModel;
 * currentZoom is the starting camera zoom until onCameraIdle replaces it.
 */
class AmbientCareGiverLocationHistoryPresenterImpl(
    application: AlarmApplication?,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    nickNameInitialSizeModel: AmbientInitialSizeModel,
    currentZoom: Float,
    private val eventsUtil: AmbientEventsUtil = AmbientEventsUtil(),
    private val ambientInitialExtractor: AmbientInitialExtractor = AmbientInitialExtractor(nickNameInitialSizeModel),
    private var nickNameInitialModel: AmbientInitialModel = AmbientInitialModel()
) :
    AlarmPresenterImpl<AmbientCareGiverLocationHistoryView, AmbientCareGiverFencesClient>(
        application,
        msaManager,
        requestProcessor
    ),
    AmbientCareGiverLocationHistoryPresenter {

    /**
     * The client is given this presenter, and responses are handled in onUpdate.
     */
    override fun createClient(): AmbientCareGiverFencesClientImpl {
        return AmbientCareGiverFencesClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * Null means nothing is selected yet, so updateView selects the day's last event.
     */
    private var selectedLocationEvent: LocationEvent? = null
    private var currentZoom: Float = currentZoom
    /**
     * Last camera centre reported by onCameraIdle; when set, updateView keeps the camera here
     * instead of jumping to an event or fence.
     */
    private var currentTarget: LatLng? = null
    private var isSelectedDayToday = true
    private var isTalkBackEnabled = false
    /**
     * Stays false until onMapReady, so fence responses that arrive earlier do not draw on a map
     * that isn't there.
     */
    private var isMapReady = false

    /**
     * Filled once in onStart; getCurrentLocationEvents picks one of these lists by
     * isSelectedDayToday.
     */
    private var locationEventsForToday = ArrayList<LocationEvent>()
    private var locationEventsForYesterday = ArrayList<LocationEvent>()

    override fun onResume(isTalkBackEnabled: Boolean) {
        this.isTalkBackEnabled = isTalkBackEnabled
    }

    override fun onStart() {
        super.onStart()
        // Without a cached summary, only the all-fences request below is sent. The tips icon is
        // hidden only when the first device has type 2, and it is shown when there are no devices.
        getCachedCareReceiverItem()?.let { careReceiverItem ->
            getView()?.initView(
                nickName = careReceiverItem.nickName,
                showLocationTipsIcon = careReceiverItem.devices.firstOrNull()?.type != 2
            )
            // The guard stops a second onStart from appending the same events again; distinct
            // drops duplicate entries within each day.
            if (locationEventsForToday.isEmpty() && locationEventsForYesterday.isEmpty()) {
                locationEventsForToday.addAll(eventsUtil.getLocationEventsForToday(careReceiverItem.events).distinct())
                locationEventsForYesterday.addAll(eventsUtil.getLocationEventsForYesterday(careReceiverItem.events).distinct())
            }
            // The banner is decided from the first device's properties only.
            updatePrivacyModeBanner(careReceiverItem.devices.firstOrNull()?.properties)
            client?.doGetAmbientCareReceiverFenceListRequest(
                mAlarmApplication.selectedCustomerId,
                careReceiverItem.careReceiverId
            )
        }
        // Sent even without a cached receiver; its response redraws the screen through onUpdate.
        client?.doGetAllFencesForCustomerRequest(mAlarmApplication.selectedCustomerId)
    }

    override fun onMapReady() {
        // Draws straight away from cached fences, then sets the flag so later responses also
        // redraw.
        getView()?.initDaysSwitch()
        updateView(getCachedGeoFencesList())
        isMapReady = true
    }

    override fun onDayChanged(isSelectedDayToday: Boolean) {
        this.isSelectedDayToday = isSelectedDayToday
        // Clearing target and selection makes updateView centre the camera on the new day's last
        // event and select it.
        currentTarget = null
        selectedLocationEvent = null
        updateView(getCachedGeoFencesList())
        if (isTalkBackEnabled) {
            getView()?.readCurrentSwitchSelection()
        }
    }

    override fun onTimeFrameSelected(timeStamp: Float) {
        // Re-selecting the current point does nothing. Otherwise the first event whose chart x
        // value (locationTs) matches exactly is selected.
        if (timeStamp != selectedLocationEvent?.locationTs) {
            // Matching uses exact float equality against the chart x value, so a timestamp that
            // differs only slightly finds nothing.
            getCurrentLocationEvents().firstOrNull { it.locationTs == timeStamp }?.let {
                updateSelectedLocation(it)
                getView()?.moveMapCameraToTarget(LatLng(it.lat, it.`long`), currentZoom)
            }
        }
    }

    override fun onCameraIdle(currentZoomLevel: Float, target: LatLng) {
        // A target whose latitude or longitude is exactly 0.0 is ignored, and neither zoom nor
        // target is stored.
        if (target.latitude != 0.0 && target.longitude != 0.0) {
            //Update the camera zoom and map target
            currentZoom = currentZoomLevel
            currentTarget = target
            // The marker is rebuilt at the new zoom so it can switch between approximate and exact
            // display; moveCamera is false so the camera the user just moved stays where it is.
            selectedLocationEvent?.let { event ->
                //check if the accuracy changes
                val showApproximateLocation =
                    eventsUtil.useApproximateLocation(currentZoomLevel, event.locationAccuracy)

                val locationMarkerUiModel =
                    LocationMarkerUiModel(
                        showApproximateLocation =  showApproximateLocation,
                        locationEvent =  selectedLocationEvent,
                        profilePhotoUrl =  getCachedCareReceiverItem()?.profilePhotoUrl ?: "",
                        nickName = getCachedCareReceiverItem()?.nickName ?: "",
                        nickNameInitialModel = getNickNameInitialModel()
                    )

                //showLocation and change accuracy
                getView()?.showLocation(
                    locationMarkerUiModel = locationMarkerUiModel,
                    moveCamera = false
                )
            }
        }
    }

    override fun onLocationTipsIconClicked() {
        getView()?.showLocationTipsDialog()
    }

    override fun onTimelineLeftArrowClicked() {
        val locations = getCurrentLocationEvents()
        // indexOfFirst here and indexOfLast on the right arrow mean that events sharing the
        // selected x value are stepped over. With no selection the index is -1 and nothing
        // moves.
        val currentIndex = locations.indexOfFirst { it.locationTs == selectedLocationEvent?.locationTs }
        // Example with timestamps [10, 20, 20, 30] and 20 selected: indexOfFirst gives 1, so the
        // selection moves to 10. From 10 the index is 0 and nothing happens.
        if (currentIndex > 0) {
            moveCameraToLocation(locations[currentIndex - 1])
        }
    }

    override fun onTimelineRightArrowClicked() {
        val locations = getCurrentLocationEvents()
        val currentIndex = locations.indexOfLast { it.locationTs == selectedLocationEvent?.locationTs }
        // With the same list and 20 selected, indexOfLast gives 2, so the selection moves to 30.
        // The last index and -1 both leave the selection unchanged.
        if (currentIndex >= 0 && currentIndex < locations.size - 1) {
            moveCameraToLocation(locations[currentIndex + 1])
        }
    }

    override fun onSwipeUp() {
        // With no selection, a swipe up selects the day's first event; otherwise it acts like the
        // right arrow.
        if (selectedLocationEvent == null) {
            selectedLocationEvent = getCurrentLocationEvents().firstOrNull()
            selectedLocationEvent?.let { moveCameraToLocation(it) }
        } else {
            onTimelineRightArrowClicked()
        }
    }

    override fun onSwipeDown() {
        if (selectedLocationEvent == null) {
            // On an empty list this is getOrNull(-1), which returns null, so no camera move
            // follows.
            selectedLocationEvent = getCurrentLocationEvents().getOrNull(getCurrentLocationEvents().size - 1)
            selectedLocationEvent?.let { moveCameraToLocation(it) }
        } else {
            onTimelineLeftArrowClicked()
        }
    }

    /**
     * The banner is collapsed when expanded and expanded when collapsed.
     */
    override fun onPrivacyModeDropdownClicked(isExpanded: Boolean) {
        if (isExpanded) {
            getView()?.privacyModeBannerViewActions?.collapsePrivacyModeBanner()
        } else {
            getView()?.privacyModeBannerViewActions?.expandPrivacyModeBanner()
        }
    }

    /**
     * Redraws everything in order: clears the map, draws the chart and last-event marker, then
     * overlays, fences and camera, and finally the selected marker. The camera goes to
     * currentTarget, else to the last event, else to the primary fence centre, else it stays where
     * it is.
     */
    private fun updateView(geoFencesList: List<GeoFenceItem>) {
        getView()?.clearMap()

        val lastLocationEvent = getCurrentLocationEvents().lastOrNull()

        if (getCurrentLocationEvents().isNotEmpty()) {
            updateViewWithLocationEvents(lastLocationEvent)
        } else {
            updateViewWithNoLocationEvents()
        }
        getView()?.let { view ->
            view.talkBackActions.updateTalkBackWithPrivacyModeEnabled()
            view.updateOverlaysVisibility(isTalkBackEnabled)
            // Map and timeline interactions are turned off when the day has no events or TalkBack
            // is on.
            view.setEnabledMapAndTimelineInteractions(getCurrentLocationEvents().isNotEmpty() && !isTalkBackEnabled)
            val primaryFence = getPrimaryGeoFenceItem(geoFencesList)
            // -1 is passed when no primary fence was found in this list.
            view.addFences(geoFencesList, primaryFence?.fenceId ?: -1)
            if (currentTarget != null) {
                view.moveMapCameraToTarget(currentTarget!!, currentZoom)
            } else {
                lastLocationEvent?.let { view.moveMapCameraToTarget(LatLng(it.lat, it.`long`), currentZoom) }
                    ?: primaryFence?.let {
                        view.moveMapCameraToTarget(
                            LatLng(it.centerLatitude, it.centerLongitude),
                            currentZoom
                        )
                    }
            }
        }

        // A kept selection is redrawn at the current zoom. Without one, the last event is
        // selected, and null on an empty day.
        if (selectedLocationEvent != null) {
            selectedLocationEvent?.let { updateSelectedLocation(it) }
        } else {
            updateSelectedLocation(lastLocationEvent)
        }
    }

    private fun updateViewWithLocationEvents(
        lastLocationEvent: LocationEvent?
    ) {
        val nickName = getCachedCareReceiverItem()?.nickName ?: ""
        val profilePhotoUrl = getCachedCareReceiverItem()?.profilePhotoUrl ?: ""
        getView()?.updateNoLocationInfoViewVisibility(false)
        getView()?.updateLineChart(getCurrentLocationEvents(), isSelectedDayToday)
        // Called only when the list is non-empty, so lastLocationEvent is set and the 2.5 accuracy
        // fallback is not reached from updateView.
        val locationMarkerUiModel =
            LocationMarkerUiModel(
                showApproximateLocation = eventsUtil.useApproximateLocation(
                    currentZoom,
                    lastLocationEvent?.locationAccuracy
                        ?: 2.5
                ),
                lastLocationEvent,
                profilePhotoUrl = profilePhotoUrl,
                nickName = nickName,
                nickNameInitialModel = getNickNameInitialModel()
            )
        // true moves the camera to this marker, though updateView then sets the camera position
        // itself.
        getView()?.showLocation(
            locationMarkerUiModel,
            true
        )
        if (isTalkBackEnabled) {
            getView()?.talkBackActions?.updateTalkBackWithLocations(
                nickName,
                getCurrentLocationEvents(),
                isSelectedDayToday
            )
        }
    }

    private fun updateViewWithNoLocationEvents() {
        getView()?.updateNoLocationInfoViewVisibility(true)
        getView()?.updateLineChart(getCurrentLocationEvents(), isSelectedDayToday)
        if (isTalkBackEnabled) {
            getView()?.talkBackActions?.updateTalkBackWithNoLocationInfo(isSelectedDayToday)
        }
    }

    /**
     * The profile photo URL is set only for an exact marker, so approximate markers keep the
     * model's default. A null event gives showApproximateLocation false and still sets the photo
     * URL.
     */
    private fun updateSelectedLocation(selectedLocationEvent: LocationEvent?) {
        this.selectedLocationEvent = selectedLocationEvent
        val locationMarkerUiModel = LocationMarkerUiModel()
        locationMarkerUiModel.showApproximateLocation =
            selectedLocationEvent?.let { event ->
                eventsUtil.useApproximateLocation(currentZoom, event.locationAccuracy)
            } ?: false
        locationMarkerUiModel.locationEvent = this.selectedLocationEvent
        locationMarkerUiModel.nickName =  getCachedCareReceiverItem()?.nickName ?: ""
        locationMarkerUiModel.nickNameInitialModel = getNickNameInitialModel()
        if (!locationMarkerUiModel.showApproximateLocation) {
            locationMarkerUiModel.profilePhotoUrl =
                getCachedCareReceiverItem()?.profilePhotoUrl ?: ""
        }
        getView()?.showSelectedMarker(locationMarkerUiModel)
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    private fun getCurrentLocationEvents(): ArrayList<LocationEvent> =
        if (isSelectedDayToday) locationEventsForToday else locationEventsForYesterday

    /**
     * Only all-fences responses are handled here; all other responses go only to the base class.
     */
    override fun <T : BaseResponse?> onUpdate(data: T, bundle: Bundle?) {
        super.onUpdate(data, bundle)
        when (data) {
            is GetAllFencesForCustomerResponse -> {
                if (isMapReady) {
                    updateView(data.geoFencesList)
                }
            }
        }
    }

    /**
     * Selects the event, centres on it at the kept zoom, and with TalkBack on reads out its
     * details.
     */
    private fun moveCameraToLocation(event: LocationEvent) {
        updateSelectedLocation(event)
        getView()?.moveMapCameraToTarget(LatLng(event.lat, event.`long`), currentZoom)
        if (isTalkBackEnabled) {
            getView()?.readSelectedLocationInfo(event)
        }
    }

    /**
     * Privacy mode counts as on only when the PrivacyMode property's value is the string "1". A
     * missing property or a null list hides the banner.
     */
    private fun updatePrivacyModeBanner(deviceProperties: List<AmbientDevicePropertyItem>?) {
        val isDevicePrivacyEnabled =
            deviceProperties?.firstOrNull { propertyItem -> propertyItem.property == AmbientDevicePropertyEnum.PrivacyMode }?.value
        if (isDevicePrivacyEnabled == "1") {
            getView()?.privacyModeBannerViewActions?.showBanner()
        } else {
            getView()?.privacyModeBannerViewActions?.hideBanner()
        }
    }

    /**
     * Takes the first fence info flagged as primary and looks up the fence with the same id in the
     * given list. The result is null if either step finds nothing.
     */
    private fun getPrimaryGeoFenceItem(geoFenceItems: List<GeoFenceItem>): GeoFenceItem? =
        getAmbientFenceInfo().firstOrNull { it.isPrimaryFence }?.let { fenceInfo ->
            geoFenceItems.firstOrNull { it.fenceId == fenceInfo.fenceId }
        }

    private fun getCachedCareReceiverItem() =
        mAlarmApplication.getCachedResponse(GetAmbientCareReceiverEventsSummaryResponse::class.java)?.ambientCareReceiverItem

    /**
     * An empty list when no all-fences response is cached, so updateView draws no fences.
     */
    private fun getCachedGeoFencesList() =
        mAlarmApplication.getCachedResponse(GetAllFencesForCustomerResponse::class.java)?.geoFencesList
            ?: emptyList()

    private fun getAmbientFenceInfo() =
        mAlarmApplication.getCachedResponse(
            GetAmbientCareReceiverFenceListResponse::class.java
        )?.fences ?: emptyList()

    /**
     * The initial is computed once and reused. If the nickname yields an empty initial, the
     * extractor runs again on every call.
     */
    private fun getNickNameInitialModel(): AmbientInitialModel {
        if (nickNameInitialModel.initial.isEmpty()) {
            nickNameInitialModel = ambientInitialExtractor.geInitialModel(getCachedCareReceiverItem()?.nickName
                ?: "")
        }
        return nickNameInitialModel
    }
}
