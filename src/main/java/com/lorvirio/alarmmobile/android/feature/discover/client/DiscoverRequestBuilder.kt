/*
 * Creates new Discover request objects and the generic listener that pairs a micro-API request
 * with the application. It keeps no state, so one instance can serve every call.
 */
package com.lorvirio.alarmmobile.android.feature.discover.client

import com.lorvirio.alarmmobile.android.feature.discover.webservices.request.GetDiscoverDashboardRequest
import com.lorvirio.alarmmobile.android.feature.discover.webservices.request.GetMoreDiscoverContentRequest
import com.lorvirio.alarmmobile.android.microapi.webservice.listeners.BaseMicroApiRequestListener
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class DiscoverRequestBuilder {

    fun buildDiscoverDashboardRequest(): GetDiscoverDashboardRequest {
        return GetDiscoverDashboardRequest()
    }

    fun buildGetMoreDiscoverContentRequest(lastArticleId: String, count: Int): GetMoreDiscoverContentRequest {
        return GetMoreDiscoverContentRequest(lastArticleId, count)
    }

    /**
     * T is taken from the request passed in, so the returned listener is typed to the same
     * response type as the request it wraps.
     */
    fun <T : BaseResponse> buildMicroApiRequestListener(
        microApiRequest: MicroApiRequest<T>, alarmApplication: AlarmApplication):
        BaseMicroApiRequestListener<T> {
        return BaseMicroApiRequestListener(microApiRequest, alarmApplication)
    }
}
