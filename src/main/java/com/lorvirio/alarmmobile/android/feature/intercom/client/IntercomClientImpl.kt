/*
 * Sends intercom and notification requests for the customer currently selected in
 * mAlarmApplication. Each method builds its request through requestProvider and hands it, with a
 * listener, to queueBaseModelRequest from AlarmClientImpl. The buzz-open listener comes from
 * requestListenerProvider, while the other two calls use the caller's optional listener.
 * isUpdateRelevant filters incoming updates to the five request classes in relevantRequests.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.client

import com.lorvirio.alarmmobile.android.feature.intercom.webservices.request.BuzzOpenButterflyMXReaderRequest
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.request.GetButterflyMXReadersListRequest
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.request.GetButterflyMXTokensRequest
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.response.GetButterflyMXReadersListResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.CreateDefaultNotificationRequest
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest
import com.lorvirio.alarmmobile.android.webservice.response.CreateDefaultNotificationResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Both providers have defaults: the IntercomRequestProvider object and an empty
 * IntercomRequestListenerProvider that relies on the interface's default method; passing others
 * replaces how requests and the buzz-open listener are made.
 */
class IntercomClientImpl(
    applicationInstance: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    alarmClientListener: AlarmClient.AlarmClientListener?,
    private val requestProvider: IntercomRequestProvider = IntercomRequestProvider,
    private val requestListenerProvider: IntercomRequestListenerProvider = object :
        IntercomRequestListenerProvider {} // Provide a default impl
) : AlarmClientImpl(applicationInstance, requestProcessor, alarmClientListener), IntercomClient {

    ///////////////////////////////////////////////////////////////////////////
    // Constants
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Requests whose updates are relevant to this client.
     */
    private val relevantRequests = listOf(
        BuzzOpenButterflyMXReaderRequest::class.java.canonicalName,
        GetButterflyMXReadersListRequest::class.java.canonicalName,
        DashboardRequest::class.java.canonicalName,
        CreateDefaultNotificationRequest::class.java.canonicalName,
        GetButterflyMXTokensRequest::class.java.canonicalName
    )

    // Matches by canonical class name, so a null name or any class outside the list, such as a
    // subclass with its own name, gives false.
    override fun isUpdateRelevant(requestClassName: String?): Boolean {
        return relevantRequests.contains(requestClassName)
    }

    override fun doBuzzOpenReaderRequest(readerId: Int, analyticsLocation: String) {
        // The same request instance is given to its listener, so the listener works with exactly
        // the request that was queued.
        val buzzOpenButterflyMXReaderRequest = requestProvider.getBuzzOpenButterflyMXReaderRequest(
            mAlarmApplication.selectedCustomerId, readerId
        )
        this.queueBaseModelRequest(
            buzzOpenButterflyMXReaderRequest, requestListenerProvider.getButterflyMXBuzzOpenRequestListener(
                buzzOpenButterflyMXReaderRequest, mAlarmApplication, readerId, analyticsLocation
            )
        )
    }

    override fun doGetButterflyMXReaderListRequest(reload: Boolean, listener: BaseModelRequestListener<GetButterflyMXReadersListResponse>?) {
        // A null listener still queues the request.
        queueBaseModelRequest(requestProvider.getGetButterflyMXReadersListRequest(mAlarmApplication.selectedCustomerId, reload), listener)
    }

    override fun doCreateDefaultNotificationRequest(listener: BaseModelRequestListener<CreateDefaultNotificationResponse>?) {
        queueBaseModelRequest(
            requestProvider.getCreateDefaultNotificationRequest(mAlarmApplication.selectedCustomerId),
            listener
        )
    }
}
