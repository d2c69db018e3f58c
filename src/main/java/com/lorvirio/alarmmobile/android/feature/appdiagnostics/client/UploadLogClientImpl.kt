/*
 * Sends the pending log transfer id request for the selected customer through the shared request
 * queue. Only that request type is marked relevant, so the listener is updated just for it.
 */
package com.lorvirio.alarmmobile.android.feature.appdiagnostics.client

import com.lorvirio.alarmmobile.android.feature.appdiagnostics.webservice.request.GetPendingLogTransferIdRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class UploadLogClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener,
) : AlarmClientImpl(application, requestProcessor, listener), UploadLogClient {

    /**
     * Matches by canonical class name, so a null name never matches.
     */
    override fun isUpdateRelevant(canonicalName: String?): Boolean =
        GetPendingLogTransferIdRequest::class.java.canonicalName == canonicalName

    override fun doSendGetPendingLogTransferIdRequest() {
        // The customer id is read on each call, so a customer switch affects the next request.
        val pendingLogTransferIdRequest = GetPendingLogTransferIdRequest(mAlarmApplication.selectedCustomerId)
        queueBaseModelRequest(pendingLogTransferIdRequest)
    }
}
