/*
 * Network client for the issues card that queues the geo-location settings request for a customer
 * and reports which model updates concern it. The response goes to
 * GetGeoLocationSettingsRequestListener, which caches it on the application.
 */
package com.lorvirio.alarmmobile.android.feature.trouble.client

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetGeoLocationSettingsRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class CardIssuesClientImpl
    constructor(application: AlarmApplication?, requestProcessor: IRequestProcessor, listener: AlarmClient.AlarmClientListener) :
    AlarmClientImpl(application, requestProcessor, listener), CardIssuesClient {

    // Only a model name equal to the canonical class name of GetGeoLocationSettingsRequest counts
    // as relevant; null and any other name give false.
    override fun isUpdateRelevant(modelName: String?) =
        when (modelName) {
            GetGeoLocationSettingsRequest::class.java.canonicalName -> true
            else -> false
        }

    override fun doGetGeoLocationSettingsRequest(customerId: Int) {
        val getGeoLocationSettingsRequest = GetGeoLocationSettingsRequest(customerId)
        // The listener receives the same request object that is queued, along with the application
        // it caches into.
        queueBaseModelRequest(getGeoLocationSettingsRequest, GetGeoLocationSettingsRequestListener(getGeoLocationSettingsRequest, mAlarmApplication))
    }
}
