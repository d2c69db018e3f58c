package com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.view

import com.lorvirio.alarmmobile.android.feature.noisemonitor.presenter.list.NoisePresenter
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.presentable.NoiseMonitorItemPresentable
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The noise monitors screen: the list of monitors, or a note when there are none.
 */
interface NoiseMonitorView : AlarmView<NoisePresenter> {

    fun updateItems(items: ArrayList<NoiseMonitorItemPresentable>)

    fun showItems()

    fun showNoItems()

    fun stopRefreshing()

    fun goToActivityGraphScreen(position: Int)

    fun goToSettingsScreen()
}
