package com.lorvirio.alarmmobile.android.feature.places.ui

import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem

/**
 * A place's mock button was tapped: a crossing of it is to be mocked.
 */
interface OnMockFenceCrossingClickListener {
    fun onMockFenceCrossingClick(geoFenceItem: GeoFenceItem)
}
