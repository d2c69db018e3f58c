/*
 * Declares a per-device store of drone missions and points of interest: each getter returns the
 * lists held for a device id, and each setter supplies them.
 */
package com.lorvirio.alarmmobile.android.feature.drone.common

import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.DroneMissionDataModel
import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.DronePoiDataModel

interface DroneCache {
    fun getMissions(deviceId: Int): List<DroneMissionDataModel>
    fun setMissions(deviceId: Int, missions: List<DroneMissionDataModel>)

    fun getPois(deviceId: Int): List<DronePoiDataModel>
    fun setPois(deviceId: Int, pois: List<DronePoiDataModel>)
}
