/*
 * Guides the user through turning on location services and granting location permission, then
 * sends the last known coordinates in a Noonlight profile update. A single currentViewState
 * integer, one of the four companion constants, decides what onStart redraws and what the action
 * and back buttons do. The usual path runs: action button, settings check or permission request,
 * permission result, last-location lookup, profile request. The response to that request re-checks
 * permission and moves the state forward. onResume makes the same state change when the user
 * returns with services and permission already on.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.noonlight.core.util.NoonlightInjectorUtils
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClientImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.ShareYourLocationView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.request.UpdateNoonlightProfileRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.response.NoonlightResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Only latitude and longitude are set on noonlightProfileModel here. Every other profile field
 * goes out with whatever value the supplied model already holds.
 */
class ShareYourLocationPresenterImpl(
        application: AlarmApplication,
        msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
        requestProcessor: IRequestProcessor = RequestProcessor(),
        injectorUtils: NoonlightInjectorUtils = NoonlightInjectorUtils(),
        private val noonlightProfileModel: NoonlightProfileModel = NoonlightProfileModel()
) : AlarmPresenterImpl<ShareYourLocationView, NoonlightClient>(application, msaManager, requestProcessor),
        ShareYourLocationPresenter {
    // region: fields and constants
    private var currentViewState: Int = SHARE_YOUR_LOCATION_VIEW_STATE

    private val locationPermissionUtil = injectorUtils.provideNoonlightLocationPermissionUtil()
    private val locationSharingErrorMessageProvider = injectorUtils.provideLocationSharingErrorMessageProvider()
    private val setupFlowStateController = injectorUtils.provideNoonlightSetupFlowStateController(application)
    // endregion

    // region: overrides

    override fun createClient() = NoonlightClientImpl(mAlarmApplication, mRequestProcessor, this)

    /**
     * Redraws the screen for the stored state, so returning to it shows the step already reached.
     * The first state and the pre-M state share the location view, with true and false
     * respectively.
     */
    override fun onStart() {
        when (currentViewState) {
            SHARE_YOUR_LOCATION_VIEW_STATE -> view?.showShareYourLocationView(true)
            LOCATION_PERMISSIONS_VIEW_STATE -> {
                view?.showUpdateLocationPermissionView()
                view?.showGoToSettingsButton()
            }
            M_OR_LATER_LOCATION_PERMISSION_VIEW_STATE -> {
                view?.showUpdateLocationPermissionView()
                view?.showNextButton()
            }
            PRE_M_LOCATION_PERMISSION_VIEW_STATE -> {
                view?.showShareYourLocationView(false)
                view?.showNextButton()
            }
        }
    }

    /**
     * In the first state the button starts the location checks. In the permission-denied state it
     * opens system settings. In either later state it advances to the practice screen.
     */
    override fun onActionButtonPressed() {
        when (currentViewState) {
            SHARE_YOUR_LOCATION_VIEW_STATE -> handleLocationState()
            LOCATION_PERMISSIONS_VIEW_STATE -> view?.goToSettingsScreen()
            M_OR_LATER_LOCATION_PERMISSION_VIEW_STATE, PRE_M_LOCATION_PERMISSION_VIEW_STATE -> view?.goToLetsPracticeFragment()
        }
    }

    override fun onEnableLocationResult(enabled: Boolean) {
        if (enabled) {
            view?.requestLocationPermissions()
        }
    }

    /**
     * A denied permission opens the error dialog tagged with ENABLE_LOCATION_PERMISSION_REQUEST,
     * the code that handleLocationErrorDialogResult later checks.
     */
    override fun onRequestPermissionsResult(granted: Boolean) {
        if (granted) {
            if (setupFlowStateController.hasActiveProfile()) {
                // Users who already have an active profile go directly to the Dashboard.
                view?.goToDashboard()
            } else {
                // Otherwise fetch the last known location for the profile update.
                view?.toggleLoadingBar(true)
                // The loading bar stays on until onUpdate or onRequestFailed hides it.
                view?.requestLastLocation()
            }
        } else {
            view?.showLocationPermissionsErrorDialog(ENABLE_LOCATION_PERMISSION_REQUEST, locationSharingErrorMessageProvider.getErrorMessageModel())
        }
    }

    override fun onLastLocationResult(latitude: Double, longitude: Double) {
        noonlightProfileModel.latitude = latitude
        noonlightProfileModel.longitude = longitude

        client?.doUpdateNoonlightProfileRequest(noonlightProfileModel)
    }

    /**
     * Handles the return from settings. When location services and permission are both on, it
     * shows the next button and moves to the state for the OS version; otherwise the current state
     * is kept.
     */
    override fun onResume() {
        if (locationPermissionUtil.isLocationServicesTurnedOn(mAlarmApplication.context) && locationPermissionUtil.hasLocationPermission(mAlarmApplication.context)) {
            view?.showNextButton()
            updateViewStateForOsVersion()
        }
    }

    override fun handleLocationErrorDialogResult(requestCode: Int, resultCode: Int) {
        // Settings open only for this screen's dialog code together with resultCode 1; every other
        // pair is ignored.
        if (requestCode == ENABLE_LOCATION_PERMISSION_REQUEST && resultCode == 1) {
            view?.goToSettingsScreen()
        }
    }

    override fun onBackButtonPressed() {
        // Back from the first state goes to the previous screen; from any later state it goes to
        // the dashboard.
        when (currentViewState) {
            SHARE_YOUR_LOCATION_VIEW_STATE -> view?.goToPreviousScreen()
            LOCATION_PERMISSIONS_VIEW_STATE, M_OR_LATER_LOCATION_PERMISSION_VIEW_STATE, PRE_M_LOCATION_PERMISSION_VIEW_STATE -> {
                view?.goToDashboard()
            }
        }
    }

    /**
     * Reacts to any NoonlightResponse, not only the profile update, then picks the next state from
     * the current permission.
     */
    override fun <T : BaseResponse?> onUpdate(response: T?, bundle: Bundle?) {
        if (response is NoonlightResponse) {
            view?.toggleLoadingBar(false)

            handleLocationPermissionsUpdate()
        }
    }

    /**
     * Only the loading bar changes. The state stays the same, so pressing the action button again
     * repeats the check.
     */
    override fun <T : BaseRequest<*>?> onRequestFailed(request: T?, e: HttpException?) {
        if (request is UpdateNoonlightProfileRequest) {
            view?.toggleLoadingBar(false)
        }
    }

    // endregion

    // region: private methods

    private fun handleLocationState() {
        // If services are off, the view first asks to turn them on. That result comes back through
        // onEnableLocationResult, which then requests permission.
        if (locationPermissionUtil.isLocationServicesTurnedOn(mAlarmApplication.context)) {
            view?.requestLocationPermissions()
        } else {
            view?.checkLocationSettings()
        }
    }

    private fun handleLocationPermissionsUpdate() {
        // If permission is missing when the response arrives, the state becomes
        // LOCATION_PERMISSIONS_VIEW_STATE, where the action button opens system settings.
        if (locationPermissionUtil.hasLocationPermission(mAlarmApplication.context)) {
            view?.showNextButton()
            updateViewStateForOsVersion()
        } else {
            view?.showUpdateLocationPermissionView()
            view?.showGoToSettingsButton()

            currentViewState = LOCATION_PERMISSIONS_VIEW_STATE
        }
    }

    /**
     * isVersionAtLeast10 chooses M_OR_LATER_LOCATION_PERMISSION_VIEW_STATE, shown on the
     * update-permission view, or PRE_M_LOCATION_PERMISSION_VIEW_STATE, shown on the location view
     * with false. onStart redraws these same pairings.
     */
    private fun updateViewStateForOsVersion() {
        currentViewState =
                if (locationPermissionUtil.isVersionAtLeast10()) {
                    view?.showUpdateLocationPermissionView()

                    M_OR_LATER_LOCATION_PERMISSION_VIEW_STATE
                } else {
                    view?.showShareYourLocationView(false)

                    PRE_M_LOCATION_PERMISSION_VIEW_STATE
                }
    }

    // endregion

    companion object {
        // region: view states
        const val SHARE_YOUR_LOCATION_VIEW_STATE = 1
        /**
         * These values must stay distinct because every when over currentViewState matches on
         * them. A value that matches none draws nothing and makes both buttons do nothing.
         */
        const val LOCATION_PERMISSIONS_VIEW_STATE = 2
        const val M_OR_LATER_LOCATION_PERMISSION_VIEW_STATE = 3
        const val PRE_M_LOCATION_PERMISSION_VIEW_STATE = 4
        // endregion

        const val ENABLE_LOCATION_PERMISSION_REQUEST = 1001
    }
}
