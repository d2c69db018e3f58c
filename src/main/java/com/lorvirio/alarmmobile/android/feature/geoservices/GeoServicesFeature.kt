package com.lorvirio.alarmmobile.android.feature.geoservices

/**
 * One feature of the system that works from the phone's location (for example arming reminders
 * when leaving home), as GetGeoServicesFeatures lists them. The dialog that turns geo-services on
 * names the features that wait for it.
 */
data class GeoServicesFeature(
    val featureId: Int,
    val description: String
)
