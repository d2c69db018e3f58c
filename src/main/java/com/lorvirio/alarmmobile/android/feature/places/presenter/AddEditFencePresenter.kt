/*
 * Declares the calls the add/edit place screen makes into its presenter: lifecycle and map
 * readiness, address search, radius stepping, typing and saving, deletion with confirmation,
 * location permission handling and place name edits. AddEditFencePresenterImpl keeps the fence
 * state behind these calls and answers through AddEditFenceView.
 */
package com.lorvirio.alarmmobile.android.feature.places.presenter

import com.lorvirio.alarmmobile.android.feature.places.client.AddEditFenceClient
import com.lorvirio.alarmmobile.android.feature.places.ui.AddEditFenceView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter class responsible for handling Geo-Services Add/Edit Geo Fence Fragment
 */
interface AddEditFencePresenter : AlarmPresenter<AddEditFenceView, AddEditFenceClient> {
    fun onResume(permissionGranted: Boolean)

    fun isForEdit(): Boolean

    fun onAddressQuerySubmit(query: String)

    fun onMapReady()

    fun decreaseRadiusButtonClicked()

    fun increaseRadiusButtonClicked()

    fun onFenceRadiusTextTouch()

    fun radiusEntered(radius: String)

    fun setRadius(radiusString: String)

    fun onSaveClick(radiusString: String)

    fun onDeleteClick()

    fun deletePlaceConfirmed()

    /**
     * The implementation converts the current display-unit radius back to meters with GeoUtils.
     */
    fun getRadiusMeters(): Double

    fun wrongPermissionsDialogGoToSettingsClicked()

    fun locationPermissionDenied()

    fun locationPermissionGranted()

    fun currentLocationClicked(hasLocationPermission: Boolean)

    fun setCoordinates(latitude: Double, longitude: Double)

    fun onNewLocation()

    fun placeNameChanged(placeName: String)

    fun onCancelClick()
}
