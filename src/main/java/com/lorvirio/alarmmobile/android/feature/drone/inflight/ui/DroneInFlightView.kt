/*
 * Declares what the in-flight screen can show: the current InFlightState, a drone video keyed by a
 * MAC address string, and POI and mission selection sheets built from a device id and a list. It
 * can also set the flight chips from a DroneInFlightChipsUiModel, or show a message and then leave
 * the screen in one call.
 */
package com.lorvirio.alarmmobile.android.feature.drone.inflight.ui

import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectmission.DroneMission
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectpoi.DronePoi
import com.lorvirio.alarmmobile.android.feature.drone.inflight.model.DroneInFlightChipsUiModel
import com.lorvirio.alarmmobile.android.feature.drone.inflight.model.InFlightState
import com.lorvirio.alarmmobile.android.feature.drone.inflight.presenter.DroneInFlightPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * Messages are passed as string resource ids; showState receives the whole
 * InFlightState each time rather than separate flags.
 */
interface DroneInFlightView : AlarmView<DroneInFlightPresenter> {
    fun showState(state: InFlightState)
    fun showDroneVideo(macAddress: String)
    fun showSelectPoiActionSheet(deviceId: Int, pois: List<DronePoi>)
    fun showSelectMissionActionSheet(deviceId: Int, missions: List<DroneMission>)
    fun showMessageAndExit(stringRes: Int)
    fun setFlightChips(chipsModel: DroneInFlightChipsUiModel)
}
