/*
 * Turns the two Discover calls into queued requests. Each method asks a DiscoverRequestBuilder for
 * a new request object, builds a listener from that request and the application, and hands both to
 * queueBaseRequest from the base client. isUpdateRelevant answers true only for the canonical
 * names of these two request classes.
 */
package com.lorvirio.alarmmobile.android.feature.discover.client

import com.lorvirio.alarmmobile.android.feature.discover.webservices.request.GetDiscoverDashboardRequest
import com.lorvirio.alarmmobile.android.feature.discover.webservices.request.GetMoreDiscoverContentRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class DiscoverClientImpl (
    application: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), DiscoverClient {

    private val requestBuilder =
        DiscoverRequestBuilder()

    override fun isUpdateRelevant(requestName: String?): Boolean {
        return requestName == GetDiscoverDashboardRequest::class.java.canonicalName ||
            requestName == GetMoreDiscoverContentRequest::class.java.canonicalName
    }

    override fun doGetDiscoverDashboardRequest() {
        val request = requestBuilder.buildDiscoverDashboardRequest()
        // The listener is built from this same request object, so both carry the same response
        // type.
        val listener = requestBuilder.buildMicroApiRequestListener(request, mAlarmApplication)
        queueBaseRequest(request, listener)
    }

    override fun doGetMoreDiscoverContentRequest(lastArticleId: String, count: Int) {
        val request = requestBuilder.buildGetMoreDiscoverContentRequest(lastArticleId, count)
        val listener = requestBuilder.buildMicroApiRequestListener(request, mAlarmApplication)
        queueBaseRequest(request, listener)
    }
}
