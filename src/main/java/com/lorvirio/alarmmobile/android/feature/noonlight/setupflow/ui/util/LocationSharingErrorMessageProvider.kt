/*
 * Picks which location-sharing error string to show, depending on whether the permission utility's
 * version check passes, and wraps that resource id in a model.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.util

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.noonlight.core.location.NoonlightLocationPermissionUtil
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.LocationSharingErrorMessageModel

/**
 * Another utility can be passed through the constructor, and that utility decides the branch
 * below.
 */
class LocationSharingErrorMessageProvider(private val locationPermissionUtil: NoonlightLocationPermissionUtil = NoonlightLocationPermissionUtil()) {

    fun getErrorMessageModel(): LocationSharingErrorMessageModel {
        val errorMessage = if (locationPermissionUtil.isVersionAtLeast10()) {
            R.string.noonlight_location_sharing_error
        }
        else {
            R.string.noonlight_location_sharing_error_toggle_location
        }
        return LocationSharingErrorMessageModel(errorMessage)
    }
}
