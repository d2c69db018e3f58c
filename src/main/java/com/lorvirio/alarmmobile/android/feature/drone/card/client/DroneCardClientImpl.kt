/*
 * Fetches drone state, points of interest and missions for one drone device of the currently
 * selected customer. Each call builds a request from mAlarmApplication.selectedCustomerId and the
 * device id, then awaits it through coroutinesSyncResponseHandler. POI and mission results are
 * also written into the shared DroneCache under the device id before being returned, while state
 * responses are not cached. isUpdateRelevant accepts state and POI requests by class name but not
 * mission requests.
 */
package com.lorvirio.alarmmobile.android.feature.drone.card.client

import com.lorvirio.alarmmobile.android.feature.drone.common.DroneCache
import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.GetDroneMissionsRequest
import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.GetDroneMissionsResponse
import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.GetDronePoisRequest
import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.GetDronePoisResponse
import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.GetDroneStateRequest
import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.GetDroneStateResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * The DroneCache is held for the life of the client and is written by getPois and getMissions.
 */
class DroneCardClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener,
    private val droneCache: DroneCache,
) : AlarmClientImpl(application, requestProcessor, listener), DroneCardClient {
    /**
     * The response is returned as is, and nothing is stored.
     */
    override suspend fun getDroneState(droneDeviceId: Int): GetDroneStateResponse {
        val request = GetDroneStateRequest(
            mAlarmApplication.selectedCustomerId,
            droneDeviceId,
        )
        return coroutinesSyncResponseHandler.getResponse(request)
    }

    override suspend fun getPois(droneDeviceId: Int): GetDronePoisResponse {
        val request = GetDronePoisRequest(
            mAlarmApplication.selectedCustomerId,
            droneDeviceId,
        )
        val getDronePoisResponse: GetDronePoisResponse = coroutinesSyncResponseHandler.getResponse(request)
        // Runs only after getResponse returns. If that call throws, the cache keeps whatever POIs
        // it already held for this device.
        droneCache.setPois(droneDeviceId, getDronePoisResponse.pois)

        return getDronePoisResponse
    }

    override suspend fun getMissions(droneDeviceId: Int): GetDroneMissionsResponse {
        val request = GetDroneMissionsRequest(
            mAlarmApplication.selectedCustomerId,
            droneDeviceId,
        )
        val getDroneMissionsResponse: GetDroneMissionsResponse = coroutinesSyncResponseHandler.getResponse(request)
        // Overwrites the cached missions for this device id with the freshly fetched list, under
        // the same ordering as the POI cache update above.
        droneCache.setMissions(droneDeviceId, getDroneMissionsResponse.missions)

        return getDroneMissionsResponse
    }

    /**
     * Compares canonical class names, so a null name or the name of GetDroneMissionsRequest
     * returns false.
     */
    override fun isUpdateRelevant(requestClassName: String?): Boolean {
        return requestClassName == GetDroneStateRequest::class.java.canonicalName ||
            requestClassName == GetDronePoisRequest::class.java.canonicalName
    }
}
