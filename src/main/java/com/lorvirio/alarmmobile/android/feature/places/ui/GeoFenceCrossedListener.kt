package com.lorvirio.alarmmobile.android.feature.places.ui

/**
 * Hears that the service took a fence crossing this phone reported.
 */
interface GeoFenceCrossedListener {
    fun onGeoFenceCrossed()
}
