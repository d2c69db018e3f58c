package com.lorvirio.alarmmobile.android.feature.geoservices.singleton

import android.os.Bundle
import com.lorvirio.alarmmobile.geoservices.GeoServicesClient
import com.lorvirio.alarmmobile.geoservices.listener.GeoFenceDelegate
import com.lorvirio.alarmmobile.geoservices.response.BaseGeoFenceResponse

/**
 * The app's side of geofencing: builds the geofence requests for GeofenceManager and the legacy
 * location service, and passes their results on to the registered delegates.
 */
interface IGeoServicesManager : GeoServicesClient {

    fun addGeoFenceDelegate(delegate: GeoFenceDelegate)

    fun removeGeoFenceDelegate(delegate: GeoFenceDelegate)

    fun <T : BaseGeoFenceResponse?> notifyGeoFenceDelegateSuccess(response: T, bundle: Bundle?)

    fun <T : BaseGeoFenceResponse?> notifyGeoFenceDelegateAuthenticationFailure(response: T, extras: Bundle)

    fun notifyGeoFenceHttpRequestFailed(extras: Bundle)
}
