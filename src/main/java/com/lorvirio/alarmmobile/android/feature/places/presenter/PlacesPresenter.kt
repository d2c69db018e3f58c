package com.lorvirio.alarmmobile.android.feature.places.presenter

import android.graphics.ColorFilter
import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.LocationRequestPresenter
import com.lorvirio.alarmmobile.android.feature.places.client.PlacesClient
import com.lorvirio.alarmmobile.android.feature.places.ui.PlacesView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem
import com.google.android.gms.maps.model.Marker

/**
 * Drives the Places screen: the map and list of the system's fences, one place's details, and the
 * way to turn geo-services on. With mock fence crossing on, it also drives the mock GPS flow.
 */
interface PlacesPresenter : AlarmPresenter<PlacesView, PlacesClient>, LocationRequestPresenter, MockGpsLocationPresenter {
    /** Set when the presenter is created, from the mock fence crossing setting. */
    var isMockLocationEnabled: Boolean

    /** The map can draw: the fences are loaded. */
    fun onMapReady()

    /** The map finished loading: the camera frames the fences, or the place being viewed. */
    fun onMapReadyForCentering()

    fun onGeoFenceClick(geoFenceItem: GeoFenceItem, colorFilter: ColorFilter)

    fun onEditPlaceClick(geoFence: GeoFenceItem)

    fun onMarkerInfoWindowClick(marker: Marker)

    fun onManageLocationSettingsClick()

    fun onTurnOnLocationClick()

    fun onPlaceDetailCancelClick()

    /** True when back closed the place being viewed. */
    fun onBackButtonPressed(): Boolean

    fun onAddFenceClick()
}
