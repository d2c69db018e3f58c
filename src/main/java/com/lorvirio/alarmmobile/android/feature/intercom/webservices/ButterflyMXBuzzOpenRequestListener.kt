/*
 * Handles the reply to a reader open request. Once the base listener reports a valid token, it
 * asks the application's shared polling manager to start polling, passing the stored device id,
 * the customer id and the origin string.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.webservices

import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.BuzzOpenReaderResponse
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.request.BuzzOpenButterflyMXReaderRequest
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * The listener for a Buzz Open request. On a valid response it starts polling
 * the Buzz Open readers.
 */
class ButterflyMXBuzzOpenRequestListener(
    request: BuzzOpenButterflyMXReaderRequest?,
    application: AlarmApplication?,
    private var deviceId: Int,
    private var comingFrom: String?
) :
    BaseModelRequestListener<BuzzOpenReaderResponse>(request, application) {

    /**
     * No extra cleanup is needed when the request finishes.
     */
    override fun doRequestFinished() {}

    override fun notifyTokenValid(response: BuzzOpenReaderResponse) {
        mApplication.uberPollingManager.startPollingButterflyMXBuzzOpenReaders(deviceId, customerId, comingFrom)
    }
}
