/*
 * Wraps the fused location provider and reports a location through two callbacks. requestLocation
 * starts a cached last-known lookup and a fresh high-accuracy lookup, and each one reports to its
 * own listener method. Both calls are asynchronous and report only on success.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.util.LocationRequestCancellationToken
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

class NoonlightLocationManager(appContext: Context) {
    private val locationProviderClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(appContext)

    /**
     * Either method may receive null when no location is available, and a failed task calls
     * neither of them.
     */
    interface OnLocationResultListener {
        fun onCurrentLocationResult(location: Location?)
        fun onLastLocationResult(location: Location?)
    }

    // Delivers the cached location first, then a fresh high-accuracy fix
    fun requestLocation(listener: OnLocationResultListener) {
        requestLastLocation(listener)
        requestCurrentLocation(listener)
    }

    /**
     * The permission check is suppressed, so callers must already hold location permission.
     */
    @SuppressLint("MissingPermission")
    private fun requestLastLocation(listener: OnLocationResultListener) {
        locationProviderClient.lastLocation.addOnSuccessListener {
            listener.onLastLocationResult(it)
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestCurrentLocation(listener: OnLocationResultListener) {
        // A new cancellation token is created for each request.
        locationProviderClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, LocationRequestCancellationToken()).addOnSuccessListener {
            listener.onCurrentLocationResult(it)
        }
    }
}
