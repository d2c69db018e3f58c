package com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.view

import com.lorvirio.alarmmobile.android.feature.noisemonitor.presenter.card.CardNoiseMonitorsPresenter
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.presentable.NoiseMonitorItemPresentable
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The noise monitors' dashboard card: its list, and the way to the monitors' screen.
 */
interface NoiseMonitorsCardView : AlarmView<CardNoiseMonitorsPresenter> {

    fun updateList(monitors: List<NoiseMonitorItemPresentable>)

    fun navigateToNoiseMonitorsScreen(customerId: Int)
}
