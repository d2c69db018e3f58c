/*
 * Declares the places screen's client calls: loading fences (through a caller-supplied listener or
 * by customer id), starting phone tracking and reading geolocation settings. It also takes the
 * listener and the geoservices manager that the implementation uses for fence-crossing events.
 */
package com.lorvirio.alarmmobile.android.feature.places.client

import com.lorvirio.alarmmobile.android.feature.geoservices.client.LocationRequestClient
import com.lorvirio.alarmmobile.android.feature.geoservices.singleton.IGeoServicesManager
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetAllFencesResponse
import com.lorvirio.alarmmobile.android.feature.places.ui.GeoFenceCrossedListener
import com.lorvirio.alarmmobile.core.webservice.request.RequestListener

interface PlacesClient : LocationRequestClient {
    /**
     * Unlike the methods taking customerId, the result goes to the listener passed in.
     */
    fun doGetAllFences(listener: RequestListener<GetAllFencesResponse>)

    fun doGetAllFencesForCustomer(customerId: Int)

    fun doStartTrackingPhoneRequest(customerId: Int, phoneDescription: String)

    fun doGetGeoLocationSettingsRequest(customerId: Int)

    fun setGeoServicesCrossedListener(listener: GeoFenceCrossedListener)

    fun setGeoServicesManager(geoServicesManager: IGeoServicesManager)
}
