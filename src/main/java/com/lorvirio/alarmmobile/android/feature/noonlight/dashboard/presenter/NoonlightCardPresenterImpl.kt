/*
 * The presenter runs the dashboard safety card. It takes the first account status from a response
 * or the cache, turns it into a ViewState using the saved country code and the manager
 * permissions, and hands that state to the card view controller. Responses arrive in onUpdate,
 * which stores the status and calls doRefreshCalled; that recomputes the state, redraws the card
 * and the permission error view, and may send the device uid. onStart asks for a location when
 * access is available, and each location is turned into a country code; a new code is saved and
 * the card is redrawn. accountResponse and currentViewState are shared by all these paths.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.presenter

import android.location.Location
import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.noonlight.core.extensions.signalsEndForAlarmId
import com.lorvirio.alarmmobile.android.feature.noonlight.core.location.NoonlightLocationManager
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.NoonlightAlarmEvent
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.UpdateNoonlightProfileResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.ui.view.NoonlightCardView
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.util.NoonlightCardInjectorUtils
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.util.ViewState
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatus
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatusListResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClientImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.countrycode.CountryCodeResultListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class NoonlightCardPresenterImpl(application: AlarmApplication,
                                 msaManager: IMultiSystemAccessManager =  MultiSystemAccessManager(),
                                 requestProcessor: IRequestProcessor = RequestProcessor(),
                                 injectorUtils : NoonlightCardInjectorUtils = NoonlightCardInjectorUtils()) :
        AlarmPresenterImpl<NoonlightCardView, NoonlightClient>(application, msaManager, requestProcessor),
        NoonlightCardPresenter,
        NoonlightLocationManager.OnLocationResultListener, CountryCodeResultListener {

    /**
     * Status the card was last drawn from. It is cleared in onViewCreated, so the next
     * shouldRefreshCard call returns true as soon as a status is cached.
     */
    private var accountResponse: NoonlightAccountStatus? = null
    private val managerPermissionChecker = injectorUtils.provideNoonlightManagerPermissionChecker()
    private val locationPermissionUtil = injectorUtils.provideNoonlightLocationPermissionUtil()
    private val locationManager = injectorUtils.provideNoonlightLocationManager(application)
    private val countryCodeProvider = injectorUtils.provideCountryCodeProvider(application)
    private val preferenceAdapter = injectorUtils.provideSafetyButtonPreferencesAdapter(application)
    private val cardViewController = injectorUtils.provideCardViewController()
    private val cardViewStateProvider = injectorUtils.provideCardViewStateProvider(application)
    /**
     * Stays GET_STARTED until updateViewState first runs; header clicks and the permission error
     * view read it.
     */
    private var currentViewState = ViewState.GET_STARTED

    override fun onViewCreated() {
        super.onViewCreated()
        accountResponse = null
    }

    override fun createClient(): NoonlightClient {
        return NoonlightClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onStart() {
        // Location is requested only when location services are on and permission is granted. The
        // error view is updated first, with or without access, so it reflects the current access.
        updatePermissionErrorView()
        if (hasLocationAccess()) {
            locationManager.requestLocation(this)
        }
    }

    override fun <T : BaseResponse?> onUpdate(response: T, overrideSystemIdForCachingIdentifier: Bundle?) {
        if (response is NoonlightAccountStatusListResponse) {
            // Only the first item is used; a null or empty list leaves accountResponse null, and
            // the refresh then draws from null.
            accountResponse = response.items?.firstOrNull()
            doRefreshCalled()
        } else if (response is NoonlightAlarmEvent && response.signalsEndForAlarmId(getCachedNoonlightAccountResponse()?.alarmId ?: "")) {
            doRefreshCalled()
        } else if (response is UpdateNoonlightProfileResponse) {
            // The cached account keeps its previous state when nothing is cached
            mAlarmApplication.getCachedResponse(NoonlightAccountStatusListResponse::class.java)?.let { cachedResponse ->
                val accountStatus = cachedResponse.items?.firstOrNull()
                // The profile's device uid is set on the cached status before that status becomes
                // accountResponse; a missing uid is stored as an empty value.
                accountStatus?.deviceUid = response.profile?.deviceUid ?: ""
                accountResponse = accountStatus
            }
            doRefreshCalled()
        }
    }

    override fun onDestroy() {
        // The country code provider is disposed before the base class cleanup runs.
        countryCodeProvider.dispose()
        super.onDestroy()
    }

    override fun onGetStartedButtonClicked() {
        // The setup screen is told whether the cached account is inactive; with no cached status
        // it gets false.
        view?.goToNoonlightSetupActivity(getCachedNoonlightAccountResponse()?.isInactive() ?: false)
    }

    override fun onActiveStateCardClicked() {
        view?.goToNoonlightButtonFragment()
    }

    override fun onActiveSessionCardClicked() {
        view?.goToHelpIsOnTheWayFragment()
    }

    override fun onNotInUsErrorStateCardClicked() {
        view?.goToNoonlightNotInUsErrorFragment()
    }

    override fun onUseThisDeviceButtonClicked() {
        view?.goToNoonlightSetupActivity(false)
    }

    override fun onPendingAlarmButtonClicked() {
        view?.refreshDashboard()
    }

    override fun onManageSubscriptionButtonClicked() {
        view?.goToNoonlightSubscriptionFragment()
    }

    override fun onCardHeaderClicked() {
        // The last argument is true only when manager permissions suffice and a cached status
        // exists that is not active; with nothing cached, the ?: true fallback makes it false.
        view?.let { view ->
            cardViewController.onCardHeaderClicked(view,
                    currentViewState,
                    getCachedNoonlightAccountResponse()?.isInactive() ?: false,
                    hasSufficientPermissions(managerPermissionChecker) &&
                            !(getCachedNoonlightAccountResponse()?.isActive() ?: true))
        }
    }

    override fun onNoLocationViewClicked() {
        // The checks run in a fixed order: location services, then location permission, then
        // notifications. Only the first missing one gets a screen or dialog, and nothing happens
        // when all are in place.
        view?.let { view ->
            if (!locationPermissionUtil.isLocationServicesTurnedOn(mAlarmApplication.context)) {
                view.goToLocationSettingsScreen()
            } else if (!locationPermissionUtil.hasLocationPermission(mAlarmApplication.context)) {
                view.goToSettingsScreen()
            } else if (!hasNotificationsEnabled()) {
                // On version 13 or later, when a rationale should be shown, the in-app request
                // dialog is used; otherwise the system notifications dialog is shown.
                if (locationPermissionUtil.isVersionAtLeast13() && view.shouldShowRequestNotificationPermissionRationale()) {
                    view.showNotificationPermissionRequestDialog()
                } else {
                    view.showSystemNotificationsDisabledDialog()
                }
            }
        }
    }

    override fun onLocationModeChanged() {
        updatePermissionErrorView()
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int) {
        view?.let { view ->
            cardViewController.onDialogFinished(view, requestCode, resultCode)
        }
    }

    /**
     * A refresh is reported only when a cached status exists and is not equal to accountResponse.
     * A copy of it is then kept, so the next call with an equal cache returns false. Example:
     * after onViewCreated the cache holds A, so the call returns true and stores a copy of A; the
     * next call compares A with that copy and returns false.
     */
    override fun shouldRefreshCard(): Boolean {
        val cachedResponse = getCachedNoonlightAccountResponse()
        val shouldRefresh = cachedResponse != null && accountResponse != cachedResponse
        if (shouldRefresh) {
            accountResponse = cachedResponse?.copy()
        }
        return shouldRefresh
    }

    override fun onCacheEmpty() {
        // With no cached status, the client is asked for the account status.
        client?.doNoonlightAccountStatusRequest()
    }

    /**
     * The order matters: the state is recomputed from accountResponse before the card and the
     * error view read currentViewState.
     */
    override fun doRefreshCalled() {
        updateViewState(accountResponse)
        updateCardView()
        updatePermissionErrorView()
        updateDeviceUidForAccount()
    }

    /**
     * The last known and the current location take the same path; a null location is dropped
     * without a request.
     */
    override fun onLastLocationResult(location: Location?) {
        location?.let { countryCodeProvider.getCurrentCountryCode(it.latitude, it.longitude, this) }
    }

    override fun onCurrentLocationResult(location: Location?) {
        location?.let { countryCodeProvider.getCurrentCountryCode(it.latitude, it.longitude, this) }
    }

    override fun onCountryCodeResult(countryCode: String) {
        // Only a changed code is saved and redraws the card. Here the state comes from the cached
        // status, not from accountResponse.
        if (countryCode != preferenceAdapter.getCountryCode()) {
            preferenceAdapter.saveCountryCode(countryCode)
            updateViewState(getCachedNoonlightAccountResponse())
            updateCardView()
            updatePermissionErrorView()
        }
    }

    /**
     * Denying changes nothing, so the error view keeps its state.
     */
    override fun notificationPermissionDialogDenyClicked() {}

    override fun notificationPermissionDialogAllowClicked() {
        updatePermissionErrorView()
    }

    private fun getCachedNoonlightAccountResponse(): NoonlightAccountStatus? {
        return mAlarmApplication.getCachedResponse(NoonlightAccountStatusListResponse::class.java)?.items?.firstOrNull()
    }

    /**
     * The provider combines the status, the saved country code and the manager permission result
     * into one ViewState; the status may be null.
     */
    private fun updateViewState(accountStatus : NoonlightAccountStatus?) {
        currentViewState = cardViewStateProvider.getViewState(
                accountStatus,
                preferenceAdapter.getCountryCode(),
                hasSufficientPermissions(managerPermissionChecker));
    }

    private fun updateCardView() {
        view?.let {
            cardViewController.updateCardView(it, currentViewState)
        }
    }

    private fun updatePermissionErrorView() {
        view?.let {
            // Location and notification access are checked again on every call, not taken from the
            // stored state.
            cardViewController.updatePermissionErrorView(it, currentViewState, hasLocationAccess(), hasNotificationsEnabled())
        }
    }

    // Registers this device's uid when the active account has none yet
    private fun updateDeviceUidForAccount() {
        val accountStatus = mAlarmApplication.getCachedResponse(NoonlightAccountStatusListResponse::class.java)
        // The uid request is sent only when a cache exists, it has an active account, and its uid
        // is empty.
        if (accountStatus != null && accountStatus.hasActiveAccount() && accountStatus.getDeviceUid().isEmpty()) {
            client?.doUpdateNoonlightProfileRequest(NoonlightProfileModel(deviceUid = locationPermissionUtil.getDeviceUid(mAlarmApplication)))
        }
    }

    /**
     * Location access needs both location services on and location permission granted.
     */
    private fun hasLocationAccess(): Boolean {
        return locationPermissionUtil.isLocationServicesTurnedOn(mAlarmApplication.context) &&
                locationPermissionUtil.hasLocationPermission(mAlarmApplication.context)
    }

    private fun hasNotificationsEnabled() : Boolean {
        return locationPermissionUtil.areNotificationsEnabled(mAlarmApplication.context)
    }
}
