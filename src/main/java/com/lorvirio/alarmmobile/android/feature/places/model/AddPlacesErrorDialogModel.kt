/*
 * Holds the values an add- or edit-place error dialog needs: which field failed, the radius bounds
 * and whether units are metric.
 */
package com.lorvirio.alarmmobile.android.feature.places.model

import com.lorvirio.alarmmobile.android.feature.geoservices.util.GeoServicesDialogInfo

data class AddPlacesErrorDialogModel(
    val geoServicesDialogInfo: GeoServicesDialogInfo,
    val forEditPlace: Boolean,
    val placeNameError: Boolean,
    val radiusError: Boolean,
    val isMetric: Boolean,
    val minRadius: Double,
    val maxRadius: Double
)
