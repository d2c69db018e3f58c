/*
 * Location-sharing screen contract driven by ShareYourLocationPresenter: check location settings,
 * request permissions and the last location, show error dialogs, open system settings, and
 * navigate forward, back or to the dashboard.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.LocationSharingErrorMessageModel
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.ShareYourLocationPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface ShareYourLocationView : AlarmView<ShareYourLocationPresenter> {

    fun goToLetsPracticeFragment()

    fun checkLocationSettings()

    fun requestLastLocation()

    fun showLocationPermissionsErrorDialog(requestCode: Int, errorMessageModel: LocationSharingErrorMessageModel)

    fun requestLocationPermissions()

    fun showNextButton()

    fun showUpdateLocationPermissionView()

    /**
     * Takes a flag, unlike the other show methods, so the main view can also be hidden.
     */
    fun showShareYourLocationView(show: Boolean)

    fun showGoToSettingsButton()

    fun goToSettingsScreen()

    fun toggleLoadingBar(startLoading: Boolean)

    fun goToDashboard()

    fun goToPreviousScreen()
}
