/*
 * Implements the switch client on top of the shared alarm client. The list fetch suspends until
 * its response arrives, while the on/off command is queued with a listener and returns at once.
 * Both requests are built by provider objects passed to the constructor. The default providers are
 * empty anonymous objects, so they fall back on the interfaces' own default methods.
 */
package com.lorvirio.alarmmobile.android.feature.switches.client

import com.lorvirio.alarmmobile.android.feature.switches.webservices.request.GetSwitchesListRequest
import com.lorvirio.alarmmobile.android.feature.switches.webservices.request.OnOffSwitchesRequest
import com.lorvirio.alarmmobile.android.feature.switches.webservices.request.SwitchesRequestListenerProvider
import com.lorvirio.alarmmobile.android.feature.switches.webservices.request.SwitchesRequestProvider
import com.lorvirio.alarmmobile.android.feature.switches.webservices.response.GetSwitchesListResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class SwitchClientImpl(
    application: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener,
    private val switchesRequestProvider: SwitchesRequestProvider = object : SwitchesRequestProvider {},
    private val switchesRequestListenerProvider: SwitchesRequestListenerProvider = object : SwitchesRequestListenerProvider {}
) : AlarmClientImpl(application, requestProcessor, listener), SwitchClient {

    // Compares the action ID, case-sensitively, against the canonical class names of the two
    // switch request types. A null ID matches neither of them, so it gives false.
    override fun isUpdateRelevant(actionID: String?): Boolean {
        return actionID.equals(GetSwitchesListRequest::class.java.canonicalName, ignoreCase = false) ||
                actionID.equals(OnOffSwitchesRequest::class.java.canonicalName, ignoreCase = false)
    }

    // Builds the request for the given client, then suspends on the shared coroutine handler until
    // it returns the typed response.
    override suspend fun doGetSwitchesResponse(clientId: Int): GetSwitchesListResponse {
        val request = switchesRequestProvider.getGetSwitchesListRequest(clientId)
        return coroutinesSyncResponseHandler.getResponse(request)
    }

    // Queues the command instead of waiting for a reply. Its listener is built from the same
    // request, the application and the requested state.
    override fun sendTurnOnOffSwitchRequest(clientId: Int, state: Int, switchIDs: List<Int>) {
        val request: OnOffSwitchesRequest = switchesRequestProvider.getOnOffSwitchesRequest(clientId, switchIDs, state)
        queueBaseModelRequest(
            request,
            switchesRequestListenerProvider.getOnOffSwitchesListRequestListener(request, mAlarmApplication, state)
        )
    }
}
