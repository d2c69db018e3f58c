package com.lorvirio.alarmmobile.android.feature.geoservices.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * A client of a screen that can turn geo-services on: it asks which features use the phone's
 * location, for the dialog that turns them on.
 */
interface LocationRequestClient : AlarmClient {
    fun sendGetGeoServicesFeaturesRequest(customerId: Int)
}
