package com.lorvirio.alarmmobile.android.feature.drone.card.presenter

import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectmission.DroneMission
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectpoi.DronePoi
import com.lorvirio.alarmmobile.android.feature.drone.card.client.DroneCardClient
import com.lorvirio.alarmmobile.android.feature.drone.card.view.CardDroneView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Each click handler takes dronePosition to say which drone the action applies to.
 */
interface CardDronePresenter : AlarmPresenter<CardDroneView, DroneCardClient> {
    fun onDroneImageClicked(dronePosition: Int)
    fun onLiveViewClicked(dronePosition: Int)
    fun onStartMissionClicked(dronePosition: Int)
    fun onLastMissionClicked(dronePosition: Int)
    fun onGoToPoiClicked(dronePosition: Int)
    /**
     * onPoiSelected and onMissionSelected receive the choice made in the action sheets opened by
     * the go-to-POI and start-mission clicks.
     */
    fun onPoiSelected(dronePosition: Int, poi: DronePoi)
    fun onMissionSelected(dronePosition: Int, mission: DroneMission)
    fun shouldRefreshCard(): Boolean
}
