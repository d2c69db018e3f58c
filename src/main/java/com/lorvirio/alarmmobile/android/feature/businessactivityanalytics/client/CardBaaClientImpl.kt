/*
 * Implements CardBaaClient over AlarmClientImpl. doGetDashboardCardData builds a request through
 * BaaCardRequestBuilder and queues it with queueBaseModelRequest. isUpdateRelevant reports only
 * BaaDashboardCardDataRequest's canonical name as relevant, and BaaClientImpl also accepts that
 * class.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.client

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.request.BaaDashboardCardDataRequest
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response.BaaDashboardCardDataResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class CardBaaClientImpl(application: AlarmApplication,
                    requestProcessor: IRequestProcessor = RequestProcessor(),
                    alarmListener: AlarmClient.AlarmClientListener,
                    private val requestBuilder: BaaCardRequestBuilder = BaaCardRequestBuilder()
) :
    AlarmClientImpl(application, requestProcessor, alarmListener), CardBaaClient {

    /**
     * The single-element list makes this an exact string match against the canonical name.
     */
    override fun isUpdateRelevant(className: String): Boolean {
        return listOf(BaaDashboardCardDataRequest::class.java.canonicalName).contains(className)
    }

    override fun doGetDashboardCardData(id:Int, listener: BaseModelRequestListener<BaaDashboardCardDataResponse>?) {
        // The listener overload is used only when a listener is given. Otherwise the one-argument
        // form queues the request, so null is never passed on.
        if (listener == null) {
            queueBaseModelRequest( requestBuilder.buildBaaDashboardCardDataRequest(id))
        } else {
            queueBaseModelRequest( requestBuilder.buildBaaDashboardCardDataRequest(id), listener)
        }
    }
}
