/*
 * Implements BaaClient on top of AlarmClientImpl. Each call builds a fresh request through
 * BaaRequestBuilder and hands it to queueBaseModelRequest, with or without a listener. The request
 * processor and builder are constructor parameters with defaults, so replacements can be injected.
 * isUpdateRelevant reports as relevant only the class names of the two request types this client
 * builds.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.client

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.TimeFrameType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupIdentifier
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.request.BaaDashboardCardDataRequest
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.request.BaaDataRequest
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response.BaaDashboardCardDataResponse
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response.BaaDataResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class BaaClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor = RequestProcessor(),
    alarmListener: AlarmClient.AlarmClientListener,
    private val requestBuilder: BaaRequestBuilder = BaaRequestBuilder(),
) :
    AlarmClientImpl(application, requestProcessor, alarmListener), BaaClient {

    /**
     * Matching is an exact comparison of canonical name strings, so a name given in any other form
     * does not match.
     */
    override fun isUpdateRelevant(className: String): Boolean {
        return listOf(
            BaaDataRequest::class.java.canonicalName,
            BaaDashboardCardDataRequest::class.java.canonicalName
        ).contains(className)
    }

    override fun doGetFeaturePageData(
        ruleIdentifier: BaaCardGroupIdentifier,
        timeFrameType: TimeFrameType,
        id: Int,
        listener: BaseModelRequestListener<BaaDataResponse>?
    ) {
        // The listener overload of queueBaseModelRequest is used only when a listener exists.
        // Otherwise the request goes through the one-argument form, so null is never passed on.
        if (listener == null) {
            queueBaseModelRequest(requestBuilder.buildBaaRequest(ruleIdentifier, timeFrameType, id))
        } else {
            queueBaseModelRequest(
                requestBuilder.buildBaaRequest(ruleIdentifier, timeFrameType, id),
                listener
            )
        }
    }

    override fun doGetBaaData(
        id: Int,
        listener: BaseModelRequestListener<BaaDashboardCardDataResponse>?
    ) {
        // This uses the same split as the feature page call, with a new dashboard request built on
        // each call.
        if (listener == null) {
            queueBaseModelRequest(requestBuilder.buildBaaDashboardRequest(id))
        } else {
            queueBaseModelRequest(requestBuilder.buildBaaDashboardRequest(id), listener)
        }
    }
}
