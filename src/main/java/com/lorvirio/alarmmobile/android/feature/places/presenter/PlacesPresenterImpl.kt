/*
 * Drives the places screen. It loads the customer's geo fences into `fences` and tells PlacesView
 * whether to show the empty layout, the list or a single place, and where to center the map. Fence
 * lists arrive through onUpdate (customer fences) or notifyHttpRequestComplete (all fences), and
 * both paths meet in handleGetFencesResponse, which may then ask for geo location settings.
 * isViewPlaceMode, viewPlaceGeoFenceItem and viewPlaceGeoFenceColor are shared by the click
 * handlers, back handling, reloads and map centering. Permission dialog events go to
 * LocationRequestPresenterHelper, and mock events go to MockLocationPresenterHelper, which is only
 * built in onCreate when the mock setting is on.
 */
package com.lorvirio.alarmmobile.android.feature.places.presenter

import android.graphics.ColorFilter
import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.geoservices.GeoServicesFeature
import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.LocationRequestPresenterHelper
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetAllFencesForCustomerResponse
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetAllFencesResponse
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetGeoLocationSettingsResponse
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetGeoServicesFeaturesResponse
import com.lorvirio.alarmmobile.android.feature.places.client.PlacesClient
import com.lorvirio.alarmmobile.android.feature.places.client.PlacesClientImpl
import com.lorvirio.alarmmobile.android.feature.places.ui.GeoFenceCrossedListener
import com.lorvirio.alarmmobile.android.feature.places.ui.PlacesView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.ViewProperties
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.webservice.response.StartTrackingPhoneResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.RequestListener
import com.lorvirio.alarmmobile.geoservices.GeofenceManager
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlacesPresenterImpl(application: AlarmApplication,
                          msaManager: IMultiSystemAccessManager,
                          requestProcessor: IRequestProcessor) : AlarmPresenterImpl<PlacesView, PlacesClient>(application, msaManager, requestProcessor), PlacesPresenter, RequestListener<GetAllFencesResponse>, GeoFenceCrossedListener, GeofenceManager.FenceCrossedUpdatesCallback {

    /**
     * Starts false. It is set true when the view has no geo fence password and is recomputed from
     * each settings response. It feeds both the disabled-info banner and the mock flag passed to
     * updateUi.
     */
    private var shouldShowLocationServicesDisabledInfo = false
    /**
     * True while a single place's details are shown. onGeoFenceClick sets it; editing, cancelling,
     * or a reload in which the viewed fence has vanished clears it. While it is true,
     * onBackButtonPressed consumes the back press.
     */
    internal var isViewPlaceMode = false
    /**
     * Read once when the presenter is built, so a later change of the selected customer is not
     * reflected here.
     */
    internal val isCommercial = mMsaManager.isCommercialUnit(mAlarmApplication.selectedCustomerId)
    private val locationRequestPresenterHelper = LocationRequestPresenterHelper(this)

    /**
     * Replaced whole by each fence response. setListMode then moves the home fence to index 0 in
     * this same list object.
     */
    internal var fences = ArrayList<GeoFenceItem>()

    internal var viewPlaceGeoFenceItem: GeoFenceItem? = null
    internal var viewPlaceGeoFenceColor: ColorFilter? = null

    /**
     * These four values come from the settings and start-tracking responses and are only used for
     * showConfirmHomeFenceFlow. If no settings response has arrived yet, that flow gets -1, 0.0
     * and an empty address.
     */
    private var geoFenceId = -1L
    private var streetAddress = ""
    private var geoFenceLatitude = 0.0
    private var geoFenceLongitude = 0.0
    /**
     * Stays 0.0 until a loaded list contains a home fence, so onAddFenceClick may open the add
     * screen at 0,0.
     */
    private var homeFenceLatitude = 0.0
    private var homeFenceLongitude = 0.0

    override var isMockLocationEnabled = false

    /**
     * Stays null unless mock mode is on, so every mock handler below does nothing in regular mode.
     */
    private var mockLocationPresenterHelper: MockLocationPresenterHelper? = null

    override fun onCreate() {
        super.onCreate()
        // Mock mode follows the mock fence crossing setting
        isMockLocationEnabled = Utils.isMockFenceCrossingEnabled()
        if (isMockLocationEnabled) {
            mockLocationPresenterHelper = MockLocationPresenterHelper()
            // Only in mock mode is this presenter registered to hear crossing events from the
            // client.
            client?.setGeoServicesCrossedListener(this)
        }
    }

    override fun attachView(view: PlacesView?, properties: ViewProperties) {
        if (isMockLocationEnabled && view != null)
            // The view's geo services manager is handed to the client before the base attach runs,
            // and only in mock mode.
            client?.setGeoServicesManager(view.geoServicesManager)
        super.attachView(view, properties)
    }

    override fun createClient(): PlacesClientImpl = PlacesClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onMapReady() {
        // All three conditions must hold to take the all-fences request. Its result comes back
        // through notifyHttpRequestComplete, while the customer request's result comes back
        // through onUpdate.
        if (isMockLocationEnabled && mAlarmApplication.sessionInfoAdapter.geoFencePassword != null && (mockLocationPresenterHelper?.filterFences() == true)) {
            // Mock mode with filtered fences loads all fences
            client?.doGetAllFences(this)
        } else {
            // for regular flow WS we want to use selectedCustomerId
            client?.doGetAllFencesForCustomer(mAlarmApplication.selectedCustomerId)
        }
    }

    override fun onGeoFenceClick(geoFenceItem: GeoFenceItem, colorFilter: ColorFilter) {
        // The item and color are kept so that reloads, centering and back handling can reuse the
        // place being viewed.
        viewPlaceGeoFenceItem = geoFenceItem
        viewPlaceGeoFenceColor = colorFilter
        isViewPlaceMode = true
        view?.viewPlace(isCommercial, geoFenceItem, colorFilter)
    }

    override fun onEditPlaceClick(geoFence: GeoFenceItem) {
        // The edit screen opens first, and then place mode is left, so a later back press is not
        // consumed here.
        view?.editFence(geoFence)
        isViewPlaceMode = false
    }

    override fun onMarkerInfoWindowClick(marker: Marker) {
        // A tag that is null or not a GeoFenceItem is ignored.
        marker.tag.let {
            if (it is GeoFenceItem) {
                view?.editFence(it)
            }
        }
    }

    override fun onManageLocationSettingsClick() {
        view?.showGeoServicesScreen()
    }

    override fun onTurnOnLocationClick() {
        // The progress bar shown here is hidden again in handleGetGeoServicesFeatures, once the
        // features response arrives.
        view?.showProgressBar(true)
        client?.sendGetGeoServicesFeaturesRequest(mAlarmApplication.selectedCustomerId)
    }

    override fun onPlaceDetailCancelClick() {
        isViewPlaceMode = false
        view?.showPlacesList(shouldShowLocationServicesDisabledInfo, isMockLocationEnabled)
    }

    override fun onBackButtonPressed(): Boolean {
        // Returns true when the press was used to close the place details, and false so the caller
        // handles back normally.
        return if (isViewPlaceMode) {
            onPlaceDetailCancelClick()
            true
        } else {
            false
        }
    }

    override fun onAddFenceClick() {
        view?.addPlace(homeFenceLatitude, homeFenceLongitude)
    }

    override fun enableGeoServicesDialogConfirmClicked(shouldShowSettingsDialog: Boolean) {
        view?.let { locationRequestPresenterHelper.enableGeoServicesDialogConfirmClicked(it, shouldShowSettingsDialog) }
    }

    override fun enableGeoServicesDialogCancelClicked() {
        //nothing to do when the enableGeoServices Modal is canceled
    }

    override fun locationPermissionDialogAllowClicked() {
        locationRequestPresenterHelper.locationPermissionDialogAllowClicked()
    }

    override fun locationPermissionGranted() {
        // Starts tracking this phone; the response is handled in handleStartTrackingPhoneResponse.
        client?.doStartTrackingPhoneRequest(mAlarmApplication.selectedCustomerId, BaseVersionUtils.getPhoneDescription())
    }

    override fun locationPermissionDialogDenyClicked() {
        locationRequestPresenterHelper.locationPermissionDialogDenyClicked()
    }

    override fun wrongPermissionsDialogConfirmClicked() {
        locationRequestPresenterHelper.wrongPermissionsDialogConfirmClicked()
    }

    override fun wrongPermissionsDialogCancelClicked() {
        locationRequestPresenterHelper.wrongPermissionsDialogCancelClicked()
    }

    override fun wrongPermissionsDialogGoToSettingsClicked() {
        view?.let { locationRequestPresenterHelper.wrongPermissionsDialogGoToSettingsClicked(it) }
    }

    override fun wrongPermissionsDialogGoToLocationSettingsClicked() {
        view?.let { locationRequestPresenterHelper.wrongPermissionsDialogGoToLocationSettingsClicked(it) }
    }

    override fun backgroundLocationPermissionMissing() {
        view?.let { locationRequestPresenterHelper.showBackgroundLocationPermissionDialog(it) }
    }

    override fun onResumeCalled(hasLocationPermission: Boolean, hasActivityPermission: Boolean, canPromptUserAgain: Boolean) {
        view?.let { locationRequestPresenterHelper.onResumeCalled(it, hasLocationPermission, hasActivityPermission, canPromptUserAgain) }
    }

    override fun preciseLocationPermissionDialogUnderstood() {
        view?.let { locationRequestPresenterHelper.showLocationPermissionRequestDialog(it) }
    }

    override fun continueFlowWithBatteryOptimizationSet() {
        locationRequestPresenterHelper.continueWithTheFlow()
    }

    override fun <T : BaseResponse> onUpdate(response: T, tag: Bundle?) {
        // The base class sees every response first. Response types not listed in the when are
        // handled only there.
        super.onUpdate(response, tag)
        when (response) {
            is GetAllFencesForCustomerResponse -> {
                handleGetFencesResponse(response.geoFencesList)
            }
            is GetGeoServicesFeaturesResponse -> {
                handleGetGeoServicesFeatures(response.notificationTypes)
            }
            is StartTrackingPhoneResponse -> {
                handleStartTrackingPhoneResponse(response)
            }
            is GetGeoLocationSettingsResponse -> {
                handleGetGeoLocationSettingsResponse(response)
            }
        }
    }

    /**
     * Shows the loaded fences. If the view has no geo fence password, the location services
     * disabled info is shown; otherwise the geo location settings are requested.
     **/
    private fun handleGetFencesResponse(fences: ArrayList<GeoFenceItem>) {
        // The previous list is kept so setViewPlaceMode can tell whether the viewed fence was
        // changed or removed.
        val oldList = this.fences
        this.fences = fences
        if (fences.isEmpty()) {
            if (isMockLocationEnabled) {
                view?.setupMockEmptyLayout()
            } else {
                view?.setupEmptyLayout()
            }
        } else {
            setListMode()
            if (isViewPlaceMode) {
                setViewPlaceMode(oldList, fences)
            }
        }
        // A detached view also yields null here. The flag is then set true, but nothing is shown.
        if (view?.getGeoFencePassword() == null) {
            shouldShowLocationServicesDisabledInfo = true
            // The banner is never shown over an open place detail, even when the flag is true.
            view?.showLocationServicesDisabledInfo(!isViewPlaceMode && shouldShowLocationServicesDisabledInfo, isMockLocationEnabled)
        } else {
            client?.doGetGeoLocationSettingsRequest(mAlarmApplication.selectedCustomerId)
        }
    }

    override fun onMapReadyForCentering() {
        // In place mode the map zooms on the viewed fence by its inside radius. With exactly one
        // fence it uses that fence's outside radius. Otherwise every fence is framed, including an
        // empty list; for example, two fences yield two center and inside-radius pairs.
        if (isViewPlaceMode) {
            viewPlaceGeoFenceItem?.let {
                view?.zoomOnMarker(LatLng(it.centerLatitude, it.centerLongitude), it.insideRadiusMeters)
            }
        } else if (fences.size == 1) {
            view?.zoomOnMarker(LatLng(fences[0].centerLatitude, fences[0].centerLongitude), fences[0].outsideRadiusMeters)
        } else {
            view?.centerCameraForAllMarkers(fences.map { LatLng(it.centerLatitude, it.centerLongitude) to it.insideRadiusMeters.toDouble() })
        }
    }

    private fun handleGetGeoServicesFeatures(features: List<GeoServicesFeature>) {
        view?.showProgressBar(false)
        view?.showEnableGeoServicesDialog(features)
    }

    private fun handleStartTrackingPhoneResponse(response: StartTrackingPhoneResponse) {
        // When the view is detached, this whole block is skipped, including storing geoFenceId.
        // The confirm flow uses the coordinates and address from the last settings response.
        view?.let {
            it.showStartTrackingSuccessToast()
            it.saveGeoFencePassword(response.geoDevicePassword)
            it.startLocationService()
            geoFenceId = response.geoFenceId
            it.showConfirmHomeFenceFlow(isCommercial, geoFenceId, geoFenceLatitude, geoFenceLongitude, streetAddress)
        }
    }

    private fun handleGetGeoLocationSettingsResponse(response: GetGeoLocationSettingsResponse) {
        geoFenceLatitude = response.geoFenceLatitude
        geoFenceLongitude = response.geoFenceLongitude
        // A null street address is stored as an empty string.
        streetAddress = response.streetAddress ?: ""
        // The banner is hidden only when the user is subscribed, not paused, and has both
        // permissions. For example, subscribed=true, paused=false, both permissions granted gives
        // false; paused=true, or any missing permission, gives true.
        shouldShowLocationServicesDisabledInfo = !(response.selfSubscribedToGeoLocation && !response.selfPausedGeoLocation) ||
            !locationRequestPresenterHelper.hasLocationPermission ||
            !locationRequestPresenterHelper.hasActivityPermission

        view?.showLocationServicesDisabledInfo(!isViewPlaceMode && shouldShowLocationServicesDisabledInfo, isMockLocationEnabled)
    }

    private fun setListMode() {
        view?.setupListLayout()
        // Only the first home fence is moved. For example, [A, H, B] becomes [H, A, B], and H's
        // center becomes the default for adding a place.
        fences.firstOrNull { it.isHome }?.apply {
            this@PlacesPresenterImpl.fences.remove(this)
            this@PlacesPresenterImpl.fences.add(0, this)

            homeFenceLatitude = this.centerLatitude
            homeFenceLongitude = this.centerLongitude
        }
        // When this runs from handleGetFencesResponse, the flag still holds its earlier value,
        // because the settings reply that updates it comes later. The last argument is true only
        // in mock mode with the banner off.
        view?.updateUi(isCommercial, this@PlacesPresenterImpl.fences, isMockLocationEnabled && !shouldShowLocationServicesDisabledInfo)
    }

    private fun setViewPlaceMode(oldList: ArrayList<GeoFenceItem>, newList: ArrayList<GeoFenceItem>) {
        safeLet(viewPlaceGeoFenceItem to viewPlaceGeoFenceColor) { geoFenceItem, geoFenceColor ->
            val fenceId = geoFenceItem.fenceId

            // Here `fences` and newList are the same object. An equal list redisplays the stored
            // item. A fence present in both lists but changed is swapped for its new version. A
            // fence that has disappeared ends place mode without a view call, so the list from
            // setListMode stays. Any other case redisplays the stored item.
            if (oldList == fences) {
                view?.viewPlace(isCommercial, geoFenceItem, geoFenceColor, false)
            } else if (fences.hasFenceWithId(fenceId) && oldList.hasFenceWithId(fenceId) && fences.getFenceWithId(fenceId) != oldList.getFenceWithId(fenceId)) {
                viewPlaceGeoFenceItem = newList.getFenceWithId(fenceId)
                view?.viewPlace(isCommercial, newList.getFenceWithId(fenceId), geoFenceColor, false)
            } else if (!fences.hasFenceWithId(fenceId) && oldList.hasFenceWithId(fenceId)) {
                isViewPlaceMode = false
                viewPlaceGeoFenceItem = null
                viewPlaceGeoFenceColor = null
            } else {
                view?.viewPlace(isCommercial, geoFenceItem, geoFenceColor, false)
            }
        }
    }

    /**
     * Mock Location
     */

    override fun onNextMockUpdate() {
        view?.let {
            mockLocationPresenterHelper?.onNextMockUpdate(it)
        }
    }

    override fun onStartMockLocationClick(geoFenceId: Long, isExit: Boolean) {
        // The presenter registers as the crossing listener before the fence is looked up. An
        // unknown id starts no mock but leaves the listener registered.
        GeofenceManager.getInstance().setOnFenceCrossedDetectedListener(this)
        val geoFence = fences.firstOrNull { it.fenceId == geoFenceId }
        geoFence?.let {
            view?.let {
                mockLocationPresenterHelper?.onStartMockLocationClick(it, geoFence, isExit)
            }
        }
    }

    override fun onStopMockLocation() {
        // Unregisters first, then stops the mock with its data cleared.
        GeofenceManager.getInstance().removeOnFenceCrossedDetectedListener()
        view?.let {
            mockLocationPresenterHelper?.stopMockLocation(it, shouldClearData = true)
        }
    }

    override fun onSettingsClick() {
        view?.let {
            mockLocationPresenterHelper?.settingsClicked(it)
        }
    }

    override fun newSettings(showAllFences: Boolean) {
        // The new settings reach the helper only while a view is attached, but fences are always
        // reloaded. onMapReady then picks the request that fits the new filterFences result.
        if (view != null) {
            mockLocationPresenterHelper?.newSettings(showAllFences)
        }
        onMapReady()
    }

    override fun mockFailed() {
        view?.let {
            mockLocationPresenterHelper?.mockFailed(it)
        }
    }

    override fun backToList() {
        // Returns from the mock screens to the list and redraws it with the current fences and
        // banner state.
        view?.showPlacesList(shouldShowLocationServicesDisabledInfo, isMockLocationEnabled)
        view?.updateUi(isCommercial, fences, isMockLocationEnabled && !shouldShowLocationServicesDisabledInfo)
    }

    override fun retryMocking() {
        view?.let {
            mockLocationPresenterHelper?.retryMocking(it)
        }
    }

    override fun clearData() {
        // Clears the view's non-UI data and then the helper's mock data.
        view?.clearNonUi()
        mockLocationPresenterHelper?.clearData()
    }

    /**
     * Response to the all fences request
     */
    override fun notifyHttpRequestComplete(response: GetAllFencesResponse?) {
        // Handling runs on the main dispatcher because it updates the view. A null response
        // becomes an empty list, so the empty layout is shown.
        getCoroutineScope().launch(Dispatchers.Main) {
            handleGetFencesResponse(response?.geoFencesList ?: ArrayList())
        }
    }

    override fun notifyHttpRequestFailed(e: Throwable?) {
    }

    override fun notifyOutageReported(errorMessage: String?) {
    }

    /**
     * For geofence crossed updates
     */
    override fun onGeoFenceCrossed() {
        // Crossing callbacks reach the mock helper only while a view is attached.
        view?.let { mockLocationPresenterHelper?.onGeoFenceCrossed(it) }
    }

    override fun onFenceDetectedButNoActivity(fenceStatus: Int) {
        view?.let { mockLocationPresenterHelper?.onFenceDetectedButNoActivity(it, fenceStatus) }
    }

    override fun onFenceDetectedAndSentToBackend(fenceStatus: Int) {
        view?.let { mockLocationPresenterHelper?.onFenceDetectedAndSentToBackend(it, fenceStatus) }
    }
}
