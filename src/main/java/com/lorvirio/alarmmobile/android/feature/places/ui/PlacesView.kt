/*
 * Combines the places screen's own operations with the AlarmView, location-request and mock GPS
 * view contracts, so a single implementation serves PlacesPresenter. It covers listing fences,
 * moving the map camera, adding, editing and viewing fences, confirming the home fence,
 * location-service notices and mock runs.
 */
package com.lorvirio.alarmmobile.android.feature.places.ui

import android.graphics.ColorFilter
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestView
import com.lorvirio.alarmmobile.android.feature.places.presenter.PlacesPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem
import com.google.android.gms.maps.model.LatLng

interface PlacesView : AlarmView<PlacesPresenter>, LocationRequestView, MockGpsLocationView {
    fun showPlacesList(show: Boolean, showMockText: Boolean)
    fun zoomOnMarker(startLocation: LatLng, radius: Int)
    fun addPlace(lat: Double, lng: Double)
    fun editFence(fence: GeoFenceItem)
    /**
     * centerMapCamera defaults to true, so the camera moves unless a caller passes false.
     */
    fun viewPlace(
        isCommercial: Boolean,
        fenceItem: GeoFenceItem,
        colorFilter: ColorFilter,
        centerMapCamera: Boolean = true
    )

    fun setupEmptyLayout()
    fun showGeoServicesScreen()
    fun saveGeoFencePassword(password: String)
    fun getGeoFencePassword(): String?
    fun centerCameraForAllMarkers(positions: List<Pair<LatLng, Double>>)
    fun setupListLayout()
    fun showConfirmHomeFenceFlow(
        showCommercialFlow: Boolean,
        geoFenceId: Long,
        lastKnownLatitude: Double,
        lastKnownLongitude: Double,
        geoFenceName: String
    )

    fun showProgressBar(show: Boolean)

    fun showStartTrackingSuccessToast()

    fun showLocationServicesDisabledInfo(show: Boolean, showMockText: Boolean)

    fun startLocationService()

    /**
     * Takes the same three values as PlacesAdapter.setElements.
     */
    fun updateUi(isCommercial: Boolean, fenceList: ArrayList<GeoFenceItem>, shouldShowMockButton: Boolean)
}
