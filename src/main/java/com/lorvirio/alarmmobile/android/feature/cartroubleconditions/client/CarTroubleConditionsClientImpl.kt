/*
 * Client that queues the cars-list request for the selected customer and reports only cars-list
 * updates as relevant to its listener. Its listener is the presenter.
 */
package com.lorvirio.alarmmobile.android.feature.cartroubleconditions.client

import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.GetCarsListRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class CarTroubleConditionsClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), CarTroubleConditionsClient {

    /**
     * Only updates for the cars list request are relevant.
     */
    override fun isUpdateRelevant(requestClass: String): Boolean {
        // Matching is on the request's canonical class name, so updates for any other request
        // class are ignored.
        return requestClass == GetCarsListRequest::class.java.canonicalName
    }

    override fun getCarsList() {
        val customerId = mAlarmApplication.selectedCustomerId
        // When the selected customer id is -1, no request is queued, so the listener receives no
        // cars-list update from this call.
        if (customerId == -1) {
            return
        }
        queueBaseModelRequest(GetCarsListRequest(customerId))
    }

}
