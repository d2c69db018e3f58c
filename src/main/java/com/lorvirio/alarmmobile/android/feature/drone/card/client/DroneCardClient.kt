/*
 * Declares the suspend calls for the drone card on top of the general AlarmClient contract. Each
 * call loads one drone device's state, points of interest or missions, takes that device's id and
 * suspends until the matching response is returned.
 */
package com.lorvirio.alarmmobile.android.feature.drone.card.client

import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.GetDroneMissionsResponse
import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.GetDronePoisResponse
import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.GetDroneStateResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface DroneCardClient : AlarmClient {
    suspend fun getDroneState(droneDeviceId: Int): GetDroneStateResponse
    suspend fun getPois(droneDeviceId: Int): GetDronePoisResponse
    suspend fun getMissions(droneDeviceId: Int): GetDroneMissionsResponse
}
