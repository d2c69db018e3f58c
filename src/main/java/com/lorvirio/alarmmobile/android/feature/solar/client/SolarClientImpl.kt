/*
 * Queues solar data and solar dashboard requests through the base client, using the injected
 * builder to create them. isUpdateRelevant matches updates by the canonical class name of three
 * request types. A customer id of -1 stops a request from being queued.
 */
package com.lorvirio.alarmmobile.android.feature.solar.client

import com.lorvirio.alarmmobile.android.feature.solar.webservices.request.GetSolarDashboardDataRequest
import com.lorvirio.alarmmobile.android.feature.solar.webservices.request.GetSolarDataRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class SolarClientImpl(
    application: AlarmApplication?, requestProcessor: IRequestProcessor, listener: AlarmClient.AlarmClientListener, private val solarRequestBuilder: SolarRequestBuilder) : AlarmClientImpl(application, requestProcessor, listener), SolarClient {

    /**
     * Overrides base class method to check if the given request is relevant
     * to this client: the solar requests and the dashboard request are.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean {
        // A null or unrelated request name matches none of the three names, so the update is
        // ignored.
        return (requestName == GetSolarDataRequest::class.java.canonicalName ||
                requestName == GetSolarDashboardDataRequest::class.java.canonicalName ||
                requestName == DashboardRequest::class.java.canonicalName)
    }

    override fun doSolarRequest(customerId: Int) {
        // The id -1 is treated as no customer; the request is dropped with only a warning logged.
        if (customerId != -1) {
            // The request carries the customer id the builder was created with; the argument only
            // decides whether anything is queued.
            queueBaseModelRequest(solarRequestBuilder.buildRequest())
        } else {
            BaseLogger.w("SolarDashboardRequest dropped because customerId is -1")
        }
    }

    override fun doSolarDashboardRequest(customerId: Int) {
        if (customerId != -1) {
            // Follows the same -1 rule, but builds the dashboard data request instead.
            queueBaseModelRequest(solarRequestBuilder.buildDashboardDataRequest())
        } else {
            BaseLogger.w("SolarDashboardDataRequest dropped because customerId is -1")
        }
    }
}
