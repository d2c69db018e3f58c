/*
 * Drives the location-sharing onboarding page by chaining geo services requests and reacting to
 * each response in onUpdate. Turning on first fetches the geo services features and shows the
 * enable dialog. Allowing location fetches the user's geo location settings, which lead to one of
 * three steps: start phone tracking, unpause it, or go straight to linking the device fences to
 * the cached care receiver. The fence link response starts the location service and advances the
 * page. Skip registers the geo device and then advances. Permission and dialog callbacks go to
 * LocationRequestPresenterHelper, and several of them need the view cast to LocationRequestView.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.common.AmbientCareReceiverUtils
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.request.SetAmbientCareReceiverDeviceFenceLinksRequest
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientCareReceiverData
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.SetAmbientCareReceiverDeviceFenceLinksResponse
import com.lorvirio.alarmmobile.android.feature.geoservices.client.LocationClient
import com.lorvirio.alarmmobile.android.feature.geoservices.client.LocationClientImpl
import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.LocationRequestPresenterHelper
import com.lorvirio.alarmmobile.android.feature.geoservices.singleton.IGeoServicesManager
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestView
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetGeoLocationSettingsResponse
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetGeoServicesFeaturesResponse
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.RegisterGeoDeviceResponse
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientLocationSharingView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.webservice.response.StartTrackingPhoneResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.geoservices.database.GeoServicesAdapter
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AmbientLocationSharingPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    geoServicesManager: IGeoServicesManager,
    private val utils: AmbientCareReceiverUtils = AmbientCareReceiverUtils()
) : AlarmPresenterImpl<AmbientLocationSharingView, LocationClient>(application, msaManager, requestProcessor),
    AmbientLocationSharingPresenter {

    /**
     * Built around this presenter; it handles the shared permission and dialog steps that this
     * class forwards to it.
     */
    private var presenterHelper: LocationRequestPresenterHelper = LocationRequestPresenterHelper(this)

    /**
     * The geo services manager is not stored on the presenter; it is only handed to the client
     * here. If getClient() returns null at this point, the manager is not set.
     */
    init {
        getClient()?.setGeoServicesManager(geoServicesManager)
    }

    override fun createClient(): LocationClientImpl {
        return LocationClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * Dispatches by response type, and each branch is one step of the request chain. Response
     * types not listed here are ignored.
     */
    override fun <T : BaseResponse?> onUpdate(response: T, extras: Bundle?) {
        if (response is StartTrackingPhoneResponse) {
            handleStartTrackingPhoneResponse(response)
        } else if (response is GetGeoServicesFeaturesResponse) {
            handleGetGeoServiceFeatureResponse(response)
        } else if (response is GetGeoLocationSettingsResponse) {
            handleGetGeoLocationSettingsResponse(response)
        } else if (response is SetAmbientCareReceiverDeviceFenceLinksResponse) {
            handleSetAmbientCareReceiverDeviceFenceLinksResponse()
        } else if (response is RegisterGeoDeviceResponse) {
            handleRegisterGeoDeviceResponse(response)
        }
    }

    override fun onRequestFinished(extras: Bundle?) {
        // The request is matched by the canonical class name stored under REQUEST_CLASS in the
        // extras. For the fence link request, the end of the chain, only the progress bar is
        // hidden. Every other request gets AlarmPresenterImpl's finish handling, which the
        // qualified super call selects.
        if (extras?.get("REQUEST_CLASS") == SetAmbientCareReceiverDeviceFenceLinksRequest::class.java.canonicalName) {
            getView()?.showProgressBar(false)
        } else {
            super<AlarmPresenterImpl>.onRequestFinished(extras)
        }
    }

    /**
     * The bar stays up across the whole chain. Example: for an unsubscribed user the chain runs
     * settings, then start tracking, then fence links, and only the end of the fence link request
     * hides it.
     */
    override fun locationEnableDialogAllowClicked() {
        getView()?.showProgressBar(true)
        getClient()?.doGetGeoLocationSettingsRequest(mAlarmApplication.selectedCustomerId)
    }

    override fun locationSharingTurnOnClicked() {
        getView()?.showProgressBar(true)
        // The features response ends this step by hiding the bar and passing its notification
        // types to the enable dialog.
        getClient()?.sendGetGeoServicesFeaturesRequest(mAlarmApplication.selectedCustomerId)
    }

    override fun skipButtonClicked() {
        getView()?.showProgressBar(true)
        // Skipping still registers the phone as a geo device. The page advances only from
        // handleRegisterGeoDeviceResponse.
        getClient()?.doRegisterGeoDevice(mAlarmApplication.selectedCustomerId, utils.getPhoneDescription())
    }

    override fun enableGeoServicesDialogConfirmClicked(shouldShowSettingsDialog: Boolean) {
        // The cast is unchecked, so the view implementation must also implement
        // LocationRequestView.
        getView()?.let { view ->
            presenterHelper.enableGeoServicesDialogConfirmClicked(view as LocationRequestView, shouldShowSettingsDialog)
        }
    }

    override fun locationPermissionDialogAllowClicked() {
        presenterHelper.locationPermissionDialogAllowClicked()
    }

    override fun locationPermissionGranted() {
        getView()?.checkLocationSetting()
    }

    override fun locationPermissionDialogDenyClicked() {
        presenterHelper.locationPermissionDialogDenyClicked()
    }

    override fun wrongPermissionsDialogConfirmClicked() {
        presenterHelper.wrongPermissionsDialogConfirmClicked()
    }

    override fun wrongPermissionsDialogGoToSettingsClicked() {
        getView()?.let { view ->
            presenterHelper.wrongPermissionsDialogGoToSettingsClicked(view as LocationRequestView)
        }
    }

    override fun wrongPermissionsDialogGoToLocationSettingsClicked() {
        getView()?.let { view ->
            presenterHelper.wrongPermissionsDialogGoToLocationSettingsClicked(view as LocationRequestView)
        }
    }

    override fun backgroundLocationPermissionMissing() {
        getView()?.let { view -> presenterHelper.showBackgroundLocationPermissionDialog(view) }
    }

    override fun onResumeCalled(
        hasLocationPermission: Boolean,
        hasActivityPermission: Boolean,
        canPromptUserAgain: Boolean
    ) {
        getView()?.let { view ->
            presenterHelper.onResumeCalled(
                view,
                hasLocationPermission,
                hasActivityPermission,
                canPromptUserAgain
            )
        }
    }

    override fun preciseLocationPermissionDialogUnderstood() {
        getView()?.let { view -> presenterHelper.showLocationPermissionRequestDialog(view) }
    }

    override fun continueFlowWithBatteryOptimizationSet() {
        presenterHelper.continueWithTheFlow()
    }

    override fun onPauseUnpauseRequestSuccess(isPause: Boolean) {
        // isPause is not consulted. The settings are fetched again, and once tracking is no longer
        // paused handleGetGeoLocationSettingsResponse takes the fence link branch.
        getView()?.showProgressBar(true)
        getClient()?.doGetGeoLocationSettingsRequest(mAlarmApplication.selectedCustomerId)
    }

    override fun onPauseUnpauseRequestHttpFailure(isPause: Boolean) {
        // No need to handle it here
    }

    override fun onPauseUnpauseRequestAuthenticationFailure(isPause: Boolean) {
        // No need to handle it here
    }

    override fun enableGeoServicesDialogCancelClicked() {
        // No need to handle it here
    }

    override fun wrongPermissionsDialogCancelClicked() {
        presenterHelper.wrongPermissionsDialogCancelClicked()
    }

    private fun handleStartTrackingPhoneResponse(response: StartTrackingPhoneResponse) {
        // Start tracking returns the geo device password, which is saved before the new device is
        // linked to the care receiver's fences.
        getView()?.saveGeoFencePassword(response.geoDevicePassword)
        val careReceiverData = mAlarmApplication.getCachedResponse(AmbientCareReceiverData::class.java)
        // Without cached AmbientCareReceiverData the id falls back to 0, and the link request is
        // still sent.
        val careReceiverId = careReceiverData?.ambientCareReceiverId ?: 0
        getClient()?.doSetAmbientCareReceiverDeviceFenceLinksRequest(mAlarmApplication.selectedCustomerId, careReceiverId)
    }

    private fun handleSetAmbientCareReceiverDeviceFenceLinksResponse() {
        // The progress bar is not touched here; onRequestFinished hides it when the link request
        // ends.
        getView()?.startLocationService()
        getView()?.goToNextPage()
    }

    private fun handleGetGeoServiceFeatureResponse(response: GetGeoServicesFeaturesResponse) {
        // The dialog is shown only when the view is a LocationRequestView; otherwise the bar is
        // just hidden.
        getView()?.showProgressBar(false)
        (getView() as? LocationRequestView)?.showEnableGeoServicesDialog(response.notificationTypes)
    }

    private fun handleRegisterGeoDeviceResponse(response: RegisterGeoDeviceResponse) {
        // The skip path ends here: the registration password is stored and the page advances
        // without linking any fences.
        getView()?.saveGeoFencePassword(response.geoDevicePassword)
        getView()?.showProgressBar(false)
        getView()?.goToNextPage()
    }

    private fun handleGetGeoLocationSettingsResponse(response: GetGeoLocationSettingsResponse) {
        // The bar stays on because every branch below sends another request.
        getView()?.showProgressBar(true)
        // There are three cases. Not subscribed leads to start tracking; subscribed but paused
        // leads to unpause, with false as the last argument; subscribed and active leads straight
        // to linking fences.
        if (!response.selfSubscribedToGeoLocation) {
            getClient()?.doStartTrackingPhoneRequest(mAlarmApplication.selectedCustomerId, utils.getPhoneDescription())
        } else if (response.selfPausedGeoLocation) {
            // The cast of sessionInfoAdapter to GeoServicesAdapter throws ClassCastException if
            // the adapter is of another type.
            getClient()?.doPauseUnpauseTrackingRequest(
                utils.getDeviceUid(mAlarmApplication),
                utils.getHaiku(),
                (mAlarmApplication.sessionInfoAdapter as GeoServicesAdapter).geoFencePassword,
                mAlarmApplication.selectedCustomerId,
                false
            )
        } else {
            val cachedCareReceiverResponse =
                mAlarmApplication.getCachedResponse(AmbientCareReceiverData::class.java)
            val careReceiverId = cachedCareReceiverResponse?.ambientCareReceiverId ?: 0
            getClient()?.doSetAmbientCareReceiverDeviceFenceLinksRequest(
                mAlarmApplication.selectedCustomerId,
                careReceiverId
            )
        }

    }
}
