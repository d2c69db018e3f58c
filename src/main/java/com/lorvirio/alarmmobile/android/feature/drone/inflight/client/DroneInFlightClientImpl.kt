/*
 * Fetches a drone's state from the server for the customer currently selected in the application.
 * It sends requests through the shared request processor inherited from AlarmClientImpl and
 * suspends until the response handler returns the matching response.
 */
package com.lorvirio.alarmmobile.android.feature.drone.inflight.client

import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.GetDroneStateRequest
import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.GetDroneStateResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Default implementation of [DroneInFlightClient]
 */
class DroneInFlightClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), DroneInFlightClient {

    override suspend fun getDroneState(deviceId: Int): GetDroneStateResponse {
        // The customer id is read from the application on every call, so the same deviceId
        // produces a different request after the selected customer changes.
        val request = GetDroneStateRequest(mAlarmApplication.selectedCustomerId, deviceId)
        return coroutinesSyncResponseHandler.getResponse(request)
    }

    /**
     * Only updates for GetDroneStateRequest count as relevant; a null className never matches, so
     * it yields false.
     */
    override fun isUpdateRelevant(className: String?): Boolean =
        className == GetDroneStateRequest::class.java.canonicalName
}
