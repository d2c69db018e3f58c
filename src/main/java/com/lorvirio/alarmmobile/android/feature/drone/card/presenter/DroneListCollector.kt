package com.lorvirio.alarmmobile.android.feature.drone.card.presenter

import com.lorvirio.alarmmobile.android.feature.drone.common.model.DroneUiModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each combined drone list to the presenter's view; with no view attached the list is
 * dropped, and the next emission after the view returns shows the current one.
 */
class DroneListCollector(private val presenter: CardDronePresenterImpl) : FlowCollector<List<DroneUiModel>> {

    override suspend fun emit(value: List<DroneUiModel>) {
        presenter.view?.updateView(value)
    }
}
