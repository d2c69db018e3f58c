/*
 * Declares the presenter for the in-flight screen, tied to a DroneInFlightView and a
 * DroneInFlightClient through AlarmPresenter. The click handlers take the screen's button presses.
 * onPoiSelected and onMissionSelected take a chosen DronePoi or DroneMission, the same types the
 * view's selection sheets list.
 */
package com.lorvirio.alarmmobile.android.feature.drone.inflight.presenter

import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectmission.DroneMission
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectpoi.DronePoi
import com.lorvirio.alarmmobile.android.feature.drone.inflight.client.DroneInFlightClient
import com.lorvirio.alarmmobile.android.feature.drone.inflight.ui.DroneInFlightView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface DroneInFlightPresenter : AlarmPresenter<DroneInFlightView, DroneInFlightClient> {
    fun onEmergencyLandClicked()
    fun onGoToPoiClicked()
    fun onYawLeftClicked()
    fun onYawRightClicked()
    fun onReturnToBaseClicked()
    fun onStartMissionClicked()
    fun onPauseClicked()
    fun onResumeClicked()
    fun onPoiSelected(poi: DronePoi)
    fun onMissionSelected(mission: DroneMission)
}
