/*
 * Declares the drone card's presenter contract, tied to CardDroneView and DroneCardClient through
 * AlarmPresenter, where click handlers receive card taps and onPoiSelected and onMissionSelected
 * receive the choice made in a POI or mission action sheet.
 */
package com.lorvirio.alarmmobile.android.feature.drone.card.presenter

import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectmission.DroneMission
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectpoi.DronePoi
import com.lorvirio.alarmmobile.android.feature.drone.card.client.DroneCardClient
import com.lorvirio.alarmmobile.android.feature.drone.card.view.CardDroneView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Each click handler takes deviceId to say which drone the action applies to.
 */
interface CardDronePresenter : AlarmPresenter<CardDroneView, DroneCardClient> {
    fun onDroneImageClicked(deviceId: Int)
    fun onLiveViewClicked(deviceId: Int)
    fun onStartMissionClicked(deviceId: Int)
    fun onLastMissionClicked(deviceId: Int)
    fun onGoToPoiClicked(deviceId: Int)
    /**
     * Takes the same deviceId that CardDroneView.showSelectPoiActionSheet receives.
     */
    fun onPoiSelected(deviceId: Int, poi: DronePoi)
    /**
     * Takes the same deviceId that CardDroneView.showSelectMissionActionSheet receives.
     */
    fun onMissionSelected(deviceId: Int, mission: DroneMission)
    fun shouldRefreshCard(): Boolean
}
