/*
 * Map helpers for the Noonlight screens. initMap sets up a MapView's GoogleMap once it loads and
 * hands it to a callback, and updateMapMarkerPosition then shows a single location marker on that
 * map.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.extensions

import android.content.Context
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.util.Utils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions

fun MapView.initMap(context: Context, onMapInit: (GoogleMap) -> Unit) {
    getMapAsync { googleMap ->
        googleMap.uiSettings.isMapToolbarEnabled = false

        if (Utils.isDarkThemeActive(this.resources)) {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.night_theme_google_map))
        }

        // Map taps are disabled and the view is made non-clickable, so the map is display-only.
        googleMap.setOnMapClickListener(null)
        this.isClickable = false

        onMapInit(googleMap)
    }
}

fun GoogleMap.updateMapMarkerPosition(context: Context, position: LatLng) {
    // Clearing first keeps exactly one marker on the map, and zoom level 14 centers on the new
    // position.
    clear()
    addMarker(MarkerOptions().createLocationMarker(position, context))
    moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14F))
}
