package com.lorvirio.alarmmobile.android.feature.places.ui

import com.lorvirio.alarmmobile.android.feature.places.presenter.AddEditFencePresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.google.android.gms.maps.model.LatLng

/**
 * The screen that adds a place or changes one: its name, where it lies (an address searched, the
 * phone's location or the map) and its radius. Radii the screen shows are in kilometers or miles.
 */
interface AddEditFenceView : AlarmView<AddEditFencePresenter> {
    fun updateUiForAdd(latitude: Double, radius: Double, defaultFenceName: String)

    fun updateUiForEdit(
        fenceName: String,
        coordinates: LatLng,
        radiusMeters: Double,
        canEditName: Boolean,
        canBeDeleted: Boolean
    )

    /** The place was saved (under [addedPlaceName]) or deleted: back to the list. */
    fun goBackToPlaces(addedPlaceName: String? = null)

    fun showErrorMessage(nameError: Boolean, addressError: Boolean, latLongError: Boolean, radius: Double, maxRadius: Double)

    /** The service refused the place. */
    fun showErrorMessage(errorMessage: String?)

    fun enableRadiusButton(reduceRadius: Boolean, increaseRadius: Boolean)

    fun updateRadiusTextAndFenceSize(latitude: Double, radius: Double)

    fun radiusManuallyUpdated(latitude: Double, longitude: Double, newRadiusMeters: Double)

    fun moveCameraUpdateFence(latitude: Double?, longitude: Double?, zoomLevel: Float, radius: Double)

    fun showRadiusError(min: Double, max: Double)

    fun showGeoCodeOnMap(addressLatitude: Double, addressLongitude: Double, radius: Double)

    fun showGeoCodeError()

    fun clearRadiusText()

    fun showDeleteConfirmationDialog()

    fun showGoToSettingsDialog()

    fun goToSettingsClicked()

    fun locationPermissionGranted()

    fun requestLocationPermission()

    fun showCurrentLocation()

    fun hideProgress()

    fun isMetric(): Boolean

    fun showToolBarCancelButtonWithTitle()
}
