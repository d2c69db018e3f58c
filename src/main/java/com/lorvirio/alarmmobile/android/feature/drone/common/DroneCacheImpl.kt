/*
 * Keeps mission and point-of-interest lists in memory in one shared object, using two maps keyed
 * by device id; setters replace a device's whole list, getters read it back, and clear drops every
 * device at once.
 */
package com.lorvirio.alarmmobile.android.feature.drone.common

import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.DroneMissionDataModel
import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.DronePoiDataModel

object DroneCacheImpl : DroneCache {
    private val missions = mutableMapOf<Int, List<DroneMissionDataModel>>()
    private val pois = mutableMapOf<Int, List<DronePoiDataModel>>()

    /**
     * An id that was never set, or was cleared, yields an empty list rather than null.
     */
    override fun getMissions(deviceId: Int): List<DroneMissionDataModel> =
        missions.getOrDefault(deviceId, emptyList())

    override fun setMissions(deviceId: Int, missions: List<DroneMissionDataModel>) {
        this.missions[deviceId] = missions
    }

    override fun getPois(deviceId: Int): List<DronePoiDataModel> =
        pois.getOrDefault(deviceId, emptyList())

    override fun setPois(deviceId: Int, pois: List<DronePoiDataModel>) {
        this.pois[deviceId] = pois
    }

    fun clear() {
        missions.clear()
        pois.clear()
    }
}
