package com.lorvirio.alarmmobile.android.feature.drone.inflight.client

import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.GetDroneStateResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Interface for classes that communicate remotely with feature-specific web services to populate Drone In-flight views
 */
interface DroneInFlightClient : AlarmClient {
    /**
     * Retrieves the state of the drone with the given [deviceId] from the Server
     */
    suspend fun getDroneState(deviceId: Int): GetDroneStateResponse
}
