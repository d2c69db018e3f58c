/*
 * Builds the GetGeoServicesFeatures request in one place for every LocationRequestClient and
 * queues it on the given client; @JvmStatic lets Java callers call it without INSTANCE.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.client

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetGeoServicesFeaturesRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * The requests that every [LocationRequestClient] sends the same way.
 */
object LocationRequestClientHelper {
    @JvmStatic
    fun sendGetGeoServicesFeaturesRequest(client: AlarmClient, customerId: Int) {
        client.queueBaseModelRequest(GetGeoServicesFeaturesRequest(customerId))
    }
}
