/*
 * Runs the geo-services settings screen from the last GetGeoLocationSettings reply. Each resume,
 * and each successful pause or resume, reloads that reply. handleSettings then redraws the switch,
 * the stop-tracking button, the device name row and the location issues row from it. Turning the
 * switch on fetches the features that use the location and shows the enable dialog, and
 * LocationRequestPresenterHelper runs the permission steps. Once permissions are granted, a paused
 * phone is resumed and any other phone starts tracking. Turning the switch off asks first, then
 * pauses. After a failed pause or resume, the switch goes back to what the last settings say.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.geoservices.client.LocationClient
import com.lorvirio.alarmmobile.android.feature.geoservices.client.LocationClientImpl
import com.lorvirio.alarmmobile.android.feature.geoservices.singleton.IGeoServicesManager
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationView
import com.lorvirio.alarmmobile.android.feature.geoservices.util.GeoUtilsV2
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetGeoLocationSettingsResponse
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetGeoServicesFeaturesResponse
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetPhoneDeviceNameResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.webservice.response.StartTrackingPhoneResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Geo-services settings. The screen shows the phone's state from GetGeoLocationSettings: on when
 * the phone reports its location (subscribed), is not paused and has its permissions. Turning it
 * on lists the features that use it, asks for the permissions, then starts tracking (or resumes a
 * paused phone); turning it off pauses the reports.
 */
class LocationPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val geoServicesManager: IGeoServicesManager,
    private val utils: GeoUtilsV2
) : AlarmPresenterImpl<LocationView, LocationClient>(application, msaManager, requestProcessor), LocationPresenter {

    /**
     * Runs the permission steps; its hasLocationPermission and hasActivityPermission flags also
     * decide isReporting.
     */
    private val locationRequestPresenterHelper = LocationRequestPresenterHelper(this)

    /**
     * The last settings reply, null until the first one arrives. While it is null, the cancel and
     * failure paths leave the switch as it is, and locationPermissionGranted starts tracking.
     */
    private var settings: GetGeoLocationSettingsResponse? = null
    /**
     * Empty until GetPhoneDeviceName answers; it is also the starting text of the edit name
     * screen.
     */
    private var deviceName: String = ""

    /**
     * Read afresh on each use, so it follows the currently selected customer.
     */
    private val isCommercial: Boolean
        get() = mMsaManager.isCommercialUnit(mAlarmApplication.selectedCustomerId)

    /** Made by the base constructor, before this class's properties are set. */
    override fun createClient(): LocationClient = LocationClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onCreate() {
        super.onCreate()
        client?.setGeoServicesManager(geoServicesManager)
    }

    override fun onResume() {
        super.onResume()
        loadSettings()
    }

    /**
     * Shows progress and disables the switch and buttons until handleSettings turns them back on,
     * so no toggle is made against stale settings.
     */
    private fun loadSettings() {
        view?.showProgressBar(true)
        view?.disableGeoServicesButtons()
        client?.doGetGeoLocationSettingsRequest(mAlarmApplication.selectedCustomerId)
    }

    override fun <T : BaseResponse> onUpdate(response: T, updateParams: Bundle?) {
        super.onUpdate(response, updateParams)
        when (response) {
            is GetGeoLocationSettingsResponse -> handleSettings(response)
            is GetPhoneDeviceNameResponse -> handlePhoneDeviceName(response)
            is GetGeoServicesFeaturesResponse -> {
                // Ends the progress shown when the switch was turned on; the dialog lists the
                // features that use the location.
                view?.showProgressBar(false)
                view?.showEnableGeoServicesDialog(response.notificationTypes)
            }
            is StartTrackingPhoneResponse -> handleStartTracking(response)
        }
    }

    private fun handleSettings(response: GetGeoLocationSettingsResponse) {
        settings = response
        // The reply is stored and cached before the view check, so it is kept even when no view is
        // attached.
        mAlarmApplication.cacheResponse(response)
        val view = view ?: return
        view.showProgressBar(false)
        view.enableGeoServicesButtons()
        // For example, a phone that is subscribed and not paused but lacks activity permission
        // shows as off.
        val isOn = isReporting(response)
        view.toggleGeoServicesSwitch(isOn)
        // A subscribed phone, paused or not, gets the stop button, and its name is fetched;
        // otherwise both the button and the name row are hidden.
        if (response.selfSubscribedToGeoLocation) {
            view.showDisableTrackingButton()
            client?.doGetPhoneDeviceNameRequest(mAlarmApplication.selectedCustomerId)
        } else {
            view.hideDisableTrackingButton()
            view.hideDeviceNameRow()
        }
        // The issues row shows only while reporting and when the view's androidServiceManager does
        // not report isLocationOptimized.
        view.showLocationIssuesRow(isOn && !view.androidServiceManager.isLocationOptimized)
    }

    /**
     * True only when all four hold: subscribed, not paused, and both permissions granted.
     */
    private fun isReporting(response: GetGeoLocationSettingsResponse) =
        response.selfSubscribedToGeoLocation && !response.selfPausedGeoLocation &&
            locationRequestPresenterHelper.hasLocationPermission && locationRequestPresenterHelper.hasActivityPermission

    private fun handlePhoneDeviceName(response: GetPhoneDeviceNameResponse) {
        // A null name counts as empty and hides the row.
        deviceName = response.phoneDeviceName.orEmpty()
        if (deviceName.isEmpty()) view?.hideDeviceNameRow() else view?.showDeviceNameRow(deviceName)
    }

    private fun handleStartTracking(response: StartTrackingPhoneResponse) {
        val view = view ?: return
        view.showProgressBar(false)
        // Saved on the view; sendPauseUnpause reads view.geoFencePassword when pausing or
        // resuming.
        view.saveGeoFencePassword(response.geoDevicePassword)
        view.startLocationService()
        view.showStartTrackingSuccessToast()
        // Opens the confirm-home flow on the fence the reply names, with an empty address when the
        // reply has none.
        view.showConfirmHomeFlow(
            isCommercial, response.geoFenceId, response.geoFenceLatitude, response.geoFenceLongitude,
            response.streetAddress.orEmpty()
        )
    }

    override fun geoServicesToggleButtonChecked() {
        view?.showProgressBar(true)
        // The switch stays checked meanwhile; the features reply then opens the enable dialog.
        client?.sendGetGeoServicesFeaturesRequest(mAlarmApplication.selectedCustomerId)
    }

    override fun geoServicesToggleButtonUnchecked() {
        // Only asks: nothing is sent until the dialog is confirmed, and cancelling resets the
        // switch.
        view?.showDisableGeoServicesDialog()
    }

    override fun deviceNameRowClick() {
        view?.showEditDeviceNameScreen(deviceName)
    }

    override fun disableTrackingForDeviceButtonClicked() {
        view?.showDisableGeoServicesDialog()
    }

    override fun issuesRowClicked() {
        view?.startLocationIssuesFragment()
    }

    override fun disableGeoServicesDialogConfirmClicked() {
        view?.showProgressBar(true)
        // true means pause; on success, onPauseUnpauseRequestSuccess stops the location service
        // and reloads the settings.
        sendPauseUnpause(true)
    }

    override fun disableGeoServicesDialogCancelClicked() {
        // Puts the switch back to what the last settings say, undoing the user's turn-off.
        settings?.let { view?.toggleGeoServicesSwitch(isReporting(it)) }
    }

    override fun enableGeoServicesDialogConfirmClicked(shouldShowSettingsDialog: Boolean) {
        view?.let { locationRequestPresenterHelper.enableGeoServicesDialogConfirmClicked(it, shouldShowSettingsDialog) }
    }

    override fun enableGeoServicesDialogCancelClicked() {
        view?.toggleGeoServicesSwitch(false)
    }

    override fun locationPermissionDialogAllowClicked() {
        locationRequestPresenterHelper.locationPermissionDialogAllowClicked()
    }

    /**
     * Every permission is in place: a phone that never reported starts tracking, a paused one
     * resumes.
     */
    override fun locationPermissionGranted() {
        val current = settings
        view?.showProgressBar(true)
        // Only a phone that is both subscribed and paused is resumed; everything else, including
        // having no settings yet, starts tracking anew.
        if (current != null && current.selfSubscribedToGeoLocation && current.selfPausedGeoLocation) {
            sendPauseUnpause(false)
        } else {
            client?.doStartTrackingPhoneRequest(mAlarmApplication.selectedCustomerId, utils.getPhoneDescription())
        }
    }

    private fun sendPauseUnpause(isPause: Boolean) {
        // The password is null when no view is attached.
        client?.doPauseUnpauseTrackingRequest(
            utils.getDeviceUid(mAlarmApplication),
            utils.getHaiku(),
            view?.geoFencePassword,
            mAlarmApplication.selectedCustomerId,
            isPause
        )
    }

    override fun locationPermissionDialogDenyClicked() {
        // The switch goes off before the helper carries on with its denial steps.
        view?.toggleGeoServicesSwitch(false)
        locationRequestPresenterHelper.locationPermissionDialogDenyClicked()
    }

    override fun wrongPermissionsDialogConfirmClicked() {
        locationRequestPresenterHelper.wrongPermissionsDialogConfirmClicked()
    }

    override fun wrongPermissionsDialogCancelClicked() {
        view?.toggleGeoServicesSwitch(false)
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
        view?.let {
            locationRequestPresenterHelper.onResumeCalled(it, hasLocationPermission, hasActivityPermission, canPromptUserAgain)
        }
    }

    override fun preciseLocationPermissionDialogUnderstood() {
        view?.let { locationRequestPresenterHelper.showLocationPermissionRequestDialog(it) }
    }

    override fun continueFlowWithBatteryOptimizationSet() {
        locationRequestPresenterHelper.continueWithTheFlow()
    }

    override fun onPauseUnpauseRequestSuccess(isPause: Boolean) {
        // With no view attached, the toast and the service change are dropped, and the settings
        // are not reloaded.
        val view = view ?: return
        if (isPause) {
            view.stopLocationService()
            view.showPauseTrackingSuccessToast()
        } else {
            view.startLocationService()
            view.showUnpauseTrackingSuccessToast()
        }
        // Reloads so that the switch and rows show the service's new state rather than the user's
        // toggle.
        loadSettings()
    }

    override fun onPauseUnpauseRequestHttpFailure(isPause: Boolean) {
        view?.showProgressBar(false)
        if (isPause) view?.showPauseTrackingHttpFailureToast() else view?.showUnpauseTrackingHttpFailureToast()
        // The switch returns to what the last settings say, undoing the user's toggle.
        settings?.let { view?.toggleGeoServicesSwitch(isReporting(it)) }
    }

    override fun onPauseUnpauseRequestAuthenticationFailure(isPause: Boolean) {
        view?.showProgressBar(false)
        if (isPause) {
            view?.showPauseTrackingAuthenticationFailureToast()
        } else {
            view?.showUnpauseTrackingAuthenticationFailureToast()
        }
        // Same switch reset as after an HTTP failure.
        settings?.let { view?.toggleGeoServicesSwitch(isReporting(it)) }
    }
}
