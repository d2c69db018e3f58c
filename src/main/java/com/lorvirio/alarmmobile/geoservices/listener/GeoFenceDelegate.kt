package com.lorvirio.alarmmobile.geoservices.listener

import android.os.Bundle
import com.lorvirio.alarmmobile.geoservices.response.BaseGeoFenceResponse

/**
 * Told of the results of geofence requests; [data] names the request class under REQUEST_CLASS.
 */
interface GeoFenceDelegate {
    fun isGeoFenceUpdateRelevant(requestClass: String?): Boolean

    fun <T : BaseGeoFenceResponse?> handleSuccess(response: T?, data: Bundle?)

    fun <T : BaseGeoFenceResponse?> handleAuthenticationFailure(response: T?, data: Bundle?)

    fun handleHttpRequestFailed(data: Bundle?)
}
