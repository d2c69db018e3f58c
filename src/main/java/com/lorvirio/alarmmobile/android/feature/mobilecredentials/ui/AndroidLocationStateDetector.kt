/*
 * Reports the location state for the credential checks. Location being turned off is checked
 * first, so a phone with location off reports LOCATION_NOT_ENABLED even without the permission.
 * Only when location is on is the fine location permission checked.
 */
package com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.model.state.LocationState

/**
 * Android implementation of the location detector: whether location is turned on and the app has
 * the fine location permission.
 */
class AndroidLocationStateDetector(private val context: Context) {

    fun detect(): LocationState {
        // as? gives null when the service is missing or isn't a LocationManager, and that is
        // treated as location turned off.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (locationManager == null || !LocationManagerCompat.isLocationEnabled(locationManager)) {
            return LocationState.LOCATION_NOT_ENABLED
        }
        // Only fine location counts: a phone granted only coarse location reads as
        // LOCATION_PERMISSION_DENIED.
        return if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationState.LOCATION_AVAILABLE
        } else {
            LocationState.LOCATION_PERMISSION_DENIED
        }
    }
}
