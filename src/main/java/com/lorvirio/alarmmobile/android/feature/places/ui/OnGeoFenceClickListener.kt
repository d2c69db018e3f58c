package com.lorvirio.alarmmobile.android.feature.places.ui

import android.graphics.ColorFilter
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem

/**
 * A place of the list was tapped; [colorFilter] is the color it is drawn in.
 */
interface OnGeoFenceClickListener {
    fun onGeoFenceClick(geoFenceItem: GeoFenceItem, colorFilter: ColorFilter)
}
