/*
 * Sends the two gate requests through the shared request processor it inherits from
 * AlarmClientImpl. The list request goes through queueBaseModelRequest. The command request is
 * built here with its own OpenCloseGatesRequestListener and queued directly. isUpdateRelevant
 * limits which update tags this client treats as its own to the list request.
 */
package com.lorvirio.alarmmobile.android.feature.gates.client

import com.lorvirio.alarmmobile.android.feature.gates.webservice.listener.OpenCloseGatesRequestListener
import com.lorvirio.alarmmobile.android.feature.gates.webservice.request.GatesListRequest
import com.lorvirio.alarmmobile.android.feature.gates.webservice.request.OpenCloseGatesRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class GatesClientImpl(application: AlarmApplication,
                      requestProcessor: IRequestProcessor,
                      listener: AlarmClient.AlarmClientListener) : AlarmClientImpl(application, requestProcessor, listener), GatesClient {

    override fun openCloseGatesRequest(customerId: Int, gateIds: ArrayList<Int>, command: Int, remoteClose: Boolean) {
        val request = OpenCloseGatesRequest(customerId, gateIds,
                command, remoteClose)
        // The listener is attached before queueing and gets the same gate ids and command, plus
        // the fixed "Dashboard" label.
        request.listener = OpenCloseGatesRequestListener(request, mAlarmApplication,
                gateIds, command, "Dashboard")
        mRequestProcessor.queueRequest(request)
    }

    override fun doGatesListRequest(customerId: Int) {
        // A customerId of -1 sends nothing and only logs a warning.
        if (customerId != -1) {
            queueBaseModelRequest(GatesListRequest(customerId))
        } else {
            BaseLogger.w("GatesListRequest dropped because customerId is -1")
        }
    }

    /**
     * Only a tag equal to the canonical class name of GatesListRequest counts as relevant; any
     * other tag, including null, gives false.
     */
    override fun isUpdateRelevant(tag: String?): Boolean =
            tag == GatesListRequest::class.java.canonicalName
}
