/*
 * Declares the drone card's view contract, through which the card renders a list of DroneUiModel,
 * shows the start-flight, POI and mission action sheets with the items to pick from, and opens the
 * in-flight page with an InFlightInput.
 */
package com.lorvirio.alarmmobile.android.feature.drone.card.view

import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectmission.DroneMission
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectpoi.DronePoi
import com.lorvirio.alarmmobile.android.feature.drone.card.presenter.CardDronePresenter
import com.lorvirio.alarmmobile.android.feature.drone.common.model.DroneUiModel
import com.lorvirio.alarmmobile.android.feature.drone.inflight.model.InFlightInput
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface CardDroneView: AlarmView<CardDronePresenter> {
    fun updateView(dronesList: List<DroneUiModel>)
    /**
     * initialPage marks which entry of drones the sheet shows as selected.
     */
    fun showStartFlightActionSheet(drones: List<DroneUiModel>, initialPage: Int)
    /**
     * The deviceId given here is the one CardDronePresenter.onPoiSelected expects with the chosen
     * POI.
     */
    fun showSelectPoiActionSheet(deviceId: Int, pois: List<DronePoi>)
    /**
     * The deviceId given here is the one CardDronePresenter.onMissionSelected expects with the
     * chosen mission.
     */
    fun showSelectMissionActionSheet(deviceId: Int, missions: List<DroneMission>)
    fun openInFlightPage(input: InFlightInput)
}
