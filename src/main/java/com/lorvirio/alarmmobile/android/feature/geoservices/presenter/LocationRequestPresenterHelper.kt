package com.lorvirio.alarmmobile.android.feature.geoservices.presenter

import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestView
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

/**
 * The steps shared by every screen that turns geo-services on. Once the user confirms, the
 * location and activity permissions are asked for (after the precise-location explanation from
 * Android 12 on), then location all the time (from Android 10 on), then the app is let out of
 * battery optimization; when all of that is in place the presenter hears
 * [LocationRequestPresenter.locationPermissionGranted]. A step that waits for the system settings
 * goes on when the screen resumes with the permissions granted.
 */
class LocationRequestPresenterHelper(private val presenter: LocationRequestPresenter) {

    var hasLocationPermission = false
        private set

    var hasActivityPermission = false
        private set

    private var canPromptUserAgain = true

    /** True from the user's confirmation until the permissions are in place or refused. */
    private var isWaitingForPermissions = false

    /** The screen the steps run on, as last handed over. */
    private var view: LocationRequestView? = null

    fun enableGeoServicesDialogConfirmClicked(view: LocationRequestView, shouldShowSettingsDialog: Boolean) {
        this.view = view
        if (hasLocationPermission && hasActivityPermission) {
            checkBatteryOptimization(view)
            return
        }
        isWaitingForPermissions = true
        if (shouldShowSettingsDialog) {
            view.showWrongPermissionsOpenSettingsDialog()
        } else if (BaseVersionUtils.isVersionAtLeast12()) {
            view.showPreciseLocationRationaleDialog()
        } else {
            showLocationPermissionRequestDialog(view)
        }
    }

    fun showLocationPermissionRequestDialog(view: LocationRequestView) {
        this.view = view
        isWaitingForPermissions = true
        view.showLocationPermissionRequestDialog()
    }

    /**
     * The prompt was allowed. From Android 10 on location all the time is asked for next;
     * before, the permissions are complete.
     */
    fun locationPermissionDialogAllowClicked() {
        if (BaseVersionUtils.isVersionAtLeast10()) {
            presenter.backgroundLocationPermissionMissing()
        } else {
            hasLocationPermission = true
            hasActivityPermission = true
            isWaitingForPermissions = false
            view?.let { checkBatteryOptimization(it) }
        }
    }

    fun showBackgroundLocationPermissionDialog(view: LocationRequestView) {
        this.view = view
        isWaitingForPermissions = true
        view.goToLocationPermissionSettings()
    }

    /**
     * The prompt was denied: the user hears why the permissions are needed, with a way to the
     * settings when the system will not prompt again.
     */
    fun locationPermissionDialogDenyClicked() {
        isWaitingForPermissions = false
        view?.let {
            if (canPromptUserAgain) it.showWrongPermissionsDialog() else it.showWrongPermissionsOpenSettingsDialog()
        }
    }

    /** The explanation was cancelled: nothing waits for the permissions any more. */
    fun wrongPermissionsDialogCancelClicked() {
        isWaitingForPermissions = false
    }

    /** The explanation was confirmed: the prompt comes again. */
    fun wrongPermissionsDialogConfirmClicked() {
        view?.let { showLocationPermissionRequestDialog(it) }
    }

    fun wrongPermissionsDialogGoToSettingsClicked(view: LocationRequestView) {
        this.view = view
        isWaitingForPermissions = true
        view.goToAndroidSettings()
    }

    fun wrongPermissionsDialogGoToLocationSettingsClicked(view: LocationRequestView) {
        showBackgroundLocationPermissionDialog(view)
    }

    /**
     * The screen came back: the permissions are read again, and a step that waited for them goes
     * on once they are all in place.
     */
    fun onResumeCalled(
        view: LocationRequestView,
        hasLocationPermission: Boolean,
        hasActivityPermission: Boolean,
        canPromptUserAgain: Boolean
    ) {
        this.view = view
        this.hasLocationPermission = hasLocationPermission
        this.hasActivityPermission = hasActivityPermission
        this.canPromptUserAgain = canPromptUserAgain
        if (isWaitingForPermissions && hasLocationPermission && hasActivityPermission) {
            isWaitingForPermissions = false
            checkBatteryOptimization(view)
        }
    }

    /** Battery optimization is settled (or was never on): the presenter turns reports on. */
    fun continueWithTheFlow() {
        presenter.locationPermissionGranted()
    }

    private fun checkBatteryOptimization(view: LocationRequestView) {
        if (view.isBatteryOptimizationOn()) {
            view.requestIgnoreBatteryOptimization()
        } else {
            continueWithTheFlow()
        }
    }
}
