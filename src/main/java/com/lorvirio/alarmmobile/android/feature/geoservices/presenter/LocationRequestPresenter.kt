package com.lorvirio.alarmmobile.android.feature.geoservices.presenter

/**
 * What a screen that turns geo-services on hears from its dialogs and from the permission
 * prompts; most of it goes on to [LocationRequestPresenterHelper].
 */
interface LocationRequestPresenter {
    /**
     * The user confirmed turning geo-services on. [shouldShowSettingsDialog] is true when the
     * system will no longer prompt for the missing permissions, so only the settings can grant
     * them.
     */
    fun enableGeoServicesDialogConfirmClicked(shouldShowSettingsDialog: Boolean)

    fun enableGeoServicesDialogCancelClicked()

    /** The permission prompt was allowed. */
    fun locationPermissionDialogAllowClicked()

    /** Every permission is in place: the screen turns its location reports on. */
    fun locationPermissionGranted()

    /** The permission prompt was denied. */
    fun locationPermissionDialogDenyClicked()

    fun wrongPermissionsDialogConfirmClicked()

    fun wrongPermissionsDialogCancelClicked()

    fun wrongPermissionsDialogGoToSettingsClicked()

    fun wrongPermissionsDialogGoToLocationSettingsClicked()

    /** Location is allowed while in use only; reports from the background need it all the time. */
    fun backgroundLocationPermissionMissing()

    fun onResumeCalled(hasLocationPermission: Boolean, hasActivityPermission: Boolean, canPromptUserAgain: Boolean)

    fun preciseLocationPermissionDialogUnderstood()

    fun continueFlowWithBatteryOptimizationSet()
}
