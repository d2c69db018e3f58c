/*
 * Runs the ambient care-receiver settings screen: it loads sharing settings, records the user's
 * sharing choices and pushes the effective permission values out. onStart shows any cached
 * settings response at once and also asks for a fresh one, and onUpdate sends each arriving
 * response to its handler. Each toggle callback stores the user's raw choice and then calls
 * updatePermissions, which disables the switches until an AmbientCareReceiverDataResponse
 * re-enables them. Effective location and steps sharing are worked out on each read from the
 * stored choice plus the live OS permission and location-services state. Location-permission
 * dialogs are handed to the LocationRequestPresenterHelper, and only while a view is attached.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetCareReceiversListResponse
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.client.AmbientSettingsClient
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.client.AmbientSettingsClientImpl
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.common.AmbientCareReceiverUtils
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.common.CareReceiverInjectorUtils
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientCareReceiverPermissionsHelper
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientManager
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientPreferencesAdapter
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.view.AmbientSettingsView
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientCareGiverItem
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientCareReceiverDataResponse
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.GetAmbientCareReceivingSettingsResponse
import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.LocationRequestPresenterHelper
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.RegisterGeoDeviceResponse
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientGeoServicePasswordStore
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Each dependency has a default: new instances for the access manager, request processor and
 * injector utils, and the shared AmbientManager instance for the application; callers may pass
 * their own.
 */
class AmbientSettingsPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val injectorUtils: CareReceiverInjectorUtils = CareReceiverInjectorUtils(),
    private val ambientManager: AmbientManager = AmbientManager.getInstance(application)
) :
    AlarmPresenterImpl<AmbientSettingsView, AmbientSettingsClient>(application, msaManager, requestProcessor),
    AmbientSettingsPresenter {

    /**
     * Kotlin runs the superclass constructor before these initializers, so mAlarmApplication is
     * already set when its context is read here.
     */
    private val ambientPreferencesAdapter: AmbientPreferencesAdapter = injectorUtils.provideAmbientPreferencesAdapter(mAlarmApplication.context)

    private val utils: AmbientCareReceiverUtils = injectorUtils.provideCareReceiverUtils()
    private val presenterHelper: LocationRequestPresenterHelper = injectorUtils.provideLocationRequestPresenterHelper(this)
    private val geoServicePasswordStore: AmbientGeoServicePasswordStore = injectorUtils.provideAmbientGeoServicesPasswordStore()

    /**
     * Holds the server's dataShareAccept until the user toggles data sharing, then holds the
     * user's choice.
     */
    private var dataSharing = false
    /**
     * Stays true once set, so the data-share-turned-off dialog appears at most once for each
     * presenter instance.
     */
    private var dataSharingDialogShown = false
    /**
     * Raw user choice only; locationSharing combines it with the OS state before anything is sent.
     */
    private var gpsAccept = false
    private var stepsAccept = false
    /**
     * Left at -1 when there is no cached care-receiver list or the list is empty.
     */
    private var careReceiverId = -1
    private var careGiverItems: List<AmbientCareGiverItem> = emptyList()

    /**
     * Not cached: each read asks the OS again, so a permission granted or revoked in system
     * settings shows up on the next read.
     */
    private val activityPermission: Boolean
        get() = utils.hasActivityRecognitionPermission(mAlarmApplication.context)

    /**
     * Example: stepsAccept true but activity recognition not granted gives false.
     */
    private val stepsSharing: Boolean
        get() = stepsAccept && activityPermission

    private val locationPermission: Boolean
        get() = utils.hasLocationPermission(mAlarmApplication.context)

    private val locationServicesEnabled: Boolean
        get() = utils.isLocationServicesTurnedOn(mAlarmApplication.context)

    /**
     * All three must hold. Accepted with permission granted but location services off gives false.
     */
    private val locationSharing: Boolean
        get() = gpsAccept && locationPermission && locationServicesEnabled

    override fun createClient(): AmbientSettingsClientImpl = AmbientSettingsClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onStart() {
        super.onStart()

        // Only the first ambient care receiver in the cached list is used.
        val careReceiverItem = mAlarmApplication.getCachedResponse(GetCareReceiversListResponse::class.java)?.ambientCareReceiverItems?.firstOrNull()
        careReceiverId = careReceiverItem?.careReceiverId ?: -1

        val cachedResponse = mAlarmApplication.getCachedResponse(GetAmbientCareReceivingSettingsResponse::class.java)
        // With a cached response the screen renders right away and the request below still
        // refreshes it. Without one, a spinner shows until the response arrives.
        if (cachedResponse != null) {
            handleGetAmbientCareReceivingSettingsResponse(cachedResponse)
        } else {
            view?.showLoading(true)
        }

        client?.doGetAmbientCareReceivingSettingsRequest(mAlarmApplication.selectedCustomerId, careReceiverItem?.careReceiverId ?: 0)
    }

    /**
     * Any other response type is ignored. The data response re-enables the switches that
     * updatePermissions disabled.
     */
    override fun <T : BaseResponse> onUpdate(response: T?, bundle: Bundle?) {
        when (response) {
            is GetAmbientCareReceivingSettingsResponse -> handleGetAmbientCareReceivingSettingsResponse(response)
            is RegisterGeoDeviceResponse -> handleRegisterGeoDeviceResponse(response)
            is AmbientCareReceiverDataResponse -> view?.setSwitchesEnabled(true)
        }
    }

    override fun onUseThisDeviceButtonClicked() {
        view?.showConfirmationDialog()
    }

    /**
     * The RegisterGeoDeviceResponse that comes back is handled by handleRegisterGeoDeviceResponse,
     * which stores the password and moves to onboarding.
     */
    override fun useThisDeviceConfirmed() {
        view?.showLoading(true)
        client?.doRegisterGeoDevice(mAlarmApplication.selectedCustomerId, utils.getPhoneDescription())
    }

    /**
     * Sends all four values as true whatever the current flags are, and drops the cached dashboard
     * response.
     */
    override fun setupComplete(keepOpen: Boolean) {
        ambientPreferencesAdapter.shouldShowWelcomeScreen = true
        ambientPreferencesAdapter.saveDeviceOnboaridngTimestamp(utils.currentTime)
        ambientManager.sendPermissionsUpdate(true, true, true, true)
        mAlarmApplication.clearCachedResponse(GetDashboardResponse::class.java)

        if (!keepOpen) {
            view?.exit()
        }
    }

    override fun ambientSharedDataUpdated(isShared: Boolean) {
        // The dialog appears only the first time sharing is switched off. dataSharing is assigned
        // before updatePermissions so the new value is the one sent.
        if (!isShared && !dataSharingDialogShown) {
            dataSharingDialogShown = true
            view?.showDataShareTurnedOffDialog()
        }
        dataSharing = isShared
        updatePermissions(true)
        view?.showShareContent(isShared)
    }

    override fun ambientActivitySharingUpdated(isShared: Boolean) {
        // Set before updatePermissions. If permission is still missing, stepsSharing goes out as
        // false, and onActivityPermissionUpdate sends again once it is granted.
        stepsAccept = isShared
        updatePermissions(true)
        if (isShared && !activityPermission) {
            // 25 is the activity recognition permission request code
            view?.requestPermissions(
                AmbientCareReceiverPermissionsHelper.activityRecognitionSharedPrefKey,
                AmbientCareReceiverPermissionsHelper.requiredActivityRecognitionPermissions,
                25
            )
        }
    }

    override fun ambientLocationSharingUpdated(isShared: Boolean, shouldShowSettingsDialog: Boolean) {
        gpsAccept = isShared
        // locationSharing is sent, not gpsAccept. So location goes out as on only once the
        // location permission flow has finished.
        updatePermissions(true)

        // Turning location on starts the helper's geo-services flow; turning it off needs only the
        // update above.
        if (isShared) {
            enableGeoServicesDialogConfirmClicked(shouldShowSettingsDialog)
        }
    }

    /**
     * Sends with fromUser false, then redraws the active-device view from the current effective
     * values.
     */
    override fun onPermissionsUpdate() {
        updatePermissions()
        view?.showCurrentDeviceActive(dataSharing, locationSharing, stepsSharing, careGiverItems)
    }

    /**
     * If services are still off, only the view's switch is turned off; gpsAccept stays true, so
     * locationSharing stays false until services come on.
     */
    override fun onLocationSettingsResult() {
        if (utils.isLocationServicesTurnedOn(mAlarmApplication.context)) {
            onPermissionsUpdate()
        } else {
            view?.updateLocationSwitch(false)
        }
    }

    /**
     * Same pattern for activity recognition: resend on grant, otherwise only the view's switch is
     * reset.
     */
    override fun onActivityPermissionUpdate() {
        if (utils.hasActivityRecognitionPermission(mAlarmApplication.context)) {
            onPermissionsUpdate()
        } else {
            view?.updateActivitySwitch(false)
        }
    }

    /**
     * Cancelling the geo-services dialog intentionally does nothing here.
     */
    override fun enableGeoServicesDialogCancelClicked() {}

    override fun preciseLocationPermissionDialogUnderstood() {
        // Helper calls that need a view are skipped while no view is attached.
        view?.let { presenterHelper.showLocationPermissionRequestDialog(it) }
    }

    override fun continueFlowWithBatteryOptimizationSet() {
        presenterHelper.continueWithTheFlow()
    }

    override fun enableGeoServicesDialogConfirmClicked(shouldShowSettingsDialog: Boolean) {
        view?.let { presenterHelper.enableGeoServicesDialogConfirmClicked(it, shouldShowSettingsDialog) }
    }

    override fun locationPermissionDialogAllowClicked() {
        presenterHelper.locationPermissionDialogAllowClicked()
    }

    /**
     * When location services are off, the view is asked to check location settings; the outcome
     * comes back through onLocationSettingsResult.
     */
    override fun locationPermissionGranted() {
        if (utils.isLocationServicesTurnedOn(mAlarmApplication.context)) {
            onPermissionsUpdate()
        } else {
            view?.checkLocationSettings()
        }
    }

    override fun locationPermissionDialogDenyClicked() {
        presenterHelper.locationPermissionDialogDenyClicked()
    }

    override fun wrongPermissionsDialogConfirmClicked() {
        presenterHelper.wrongPermissionsDialogConfirmClicked()
    }

    /**
     * Cancel turns the location switch off in the view and re-enables the switches before handing
     * off to the helper.
     */
    override fun wrongPermissionsDialogCancelClicked() {
        view?.updateLocationSwitch(false)
        view?.setSwitchesEnabled(true)
        presenterHelper.wrongPermissionsDialogCancelClicked()
    }

    override fun wrongPermissionsDialogGoToSettingsClicked() {
        view?.let { presenterHelper.wrongPermissionsDialogGoToSettingsClicked(it) }
    }

    override fun wrongPermissionsDialogGoToLocationSettingsClicked() {
        view?.let { presenterHelper.wrongPermissionsDialogGoToLocationSettingsClicked(it) }
    }

    override fun backgroundLocationPermissionMissing() {
        view?.let { presenterHelper.showBackgroundLocationPermissionDialog(it) }
    }

    override fun onResumeCalled(userHasGrantedLocationPermission: Boolean, userHasGrantedActivityPermission: Boolean, canPromptUserAgain: Boolean) {
        view?.let { presenterHelper.onResumeCalled(it, userHasGrantedLocationPermission, userHasGrantedActivityPermission, canPromptUserAgain) }
    }

    /**
     * Replaces all local choices with the server's values. The shown sharing states still combine
     * them with the current OS permissions, and loading is hidden on both branches.
     */
    private fun handleGetAmbientCareReceivingSettingsResponse(response: GetAmbientCareReceivingSettingsResponse) {
        stepsAccept = response.ambientCareReceiverPermissions.stepsAccept
        gpsAccept = response.ambientCareReceiverPermissions.gpsAccept
        dataSharing = response.ambientCareReceiverPermissions.dataShareAccept
        careGiverItems = response.careGivers
        val ambientPrimaryDeviceDescription = response.ambientCareReceiverPermissions.ambientPrimaryDeviceDescription
        view?.setCurrentDeviceName(ambientPrimaryDeviceDescription)
        // AmbientManager decides from the returned permissions whether this phone is the active
        // device; if not, the name of the primary device is shown instead.
        if (ambientManager.isCurrentDeviceActive(response.ambientCareReceiverPermissions)) {
            view?.showCurrentDeviceActive(dataSharing, locationSharing, stepsSharing, careGiverItems)
            view?.showShareContent(dataSharing)
        } else {
            view?.showCurrentDeviceNotActive(ambientPrimaryDeviceDescription)
        }
        view?.showLoading(false)
    }

    private fun handleRegisterGeoDeviceResponse(response: RegisterGeoDeviceResponse) {
        view?.showLoading(false)
        // The geo-fence password is saved before navigation, so the onboarding steps start with it
        // already stored.
        geoServicePasswordStore.saveGeoFencePassword(mAlarmApplication, response.geoDevicePassword)
        view?.navigateToOnboardingSteps()
    }

    /**
     * fromUser defaults to false for permission-driven updates; the toggle callbacks pass true.
     */
    private fun updatePermissions(fromUser: Boolean = false) {
        // Switches stay disabled until an AmbientCareReceiverDataResponse arrives in onUpdate.
        view?.setSwitchesEnabled(false)
        // Steps and gps both go out as the effective value (choice and grant).
        ambientManager.sendPermissionsUpdate(dataSharing, locationSharing, stepsSharing, fromUser)
        // Writes the effective values back into the cached settings, so a later onStart that
        // renders from cache matches what was sent. Example: gpsAccept true without location
        // permission stores gpsAccept false.
        mAlarmApplication.getCachedResponse(GetAmbientCareReceivingSettingsResponse::class.java)?.apply {
            ambientCareReceiverPermissions.dataShareAccept = dataSharing
            ambientCareReceiverPermissions.gpsAccept = locationSharing
            ambientCareReceiverPermissions.stepsAccept = stepsSharing
        }
    }
}
