/*
 * Creates the response listener for a buzz-open request. The default method builds a
 * ButterflyMXBuzzOpenRequestListener from the request, application, reader ID and analytics
 * location, so an empty object implementation is enough, and overriding it swaps the listener.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.client

import com.lorvirio.alarmmobile.android.feature.intercom.webservices.ButterflyMXBuzzOpenRequestListener
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.request.BuzzOpenButterflyMXReaderRequest
import com.lorvirio.alarmmobile.api.AlarmApplication

interface IntercomRequestListenerProvider {

    fun getButterflyMXBuzzOpenRequestListener(
        request: BuzzOpenButterflyMXReaderRequest,
        alarmApplication: AlarmApplication,
        readerId : Int,
        analyticsLocation: String?
    ): ButterflyMXBuzzOpenRequestListener {
        return ButterflyMXBuzzOpenRequestListener(request, alarmApplication, readerId, analyticsLocation)
    }
}
