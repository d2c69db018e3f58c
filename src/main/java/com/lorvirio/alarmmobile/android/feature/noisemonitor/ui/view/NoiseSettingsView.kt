package com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.view

import com.lorvirio.alarmmobile.android.feature.noisemonitor.presenter.settings.NoiseSettingsPresenter
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.presentable.NoiseSettingPresentable
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The noise monitors' settings list: a row per monitor, then the row that manages notifications,
 * or a note when there are no monitors.
 */
interface NoiseSettingsView : AlarmView<NoiseSettingsPresenter> {

    fun updateItems(items: List<NoiseSettingPresentable>)

    fun showItems()

    fun showNoItems()

    fun stopRefreshing()

    fun goToNoiseSettings(id: Int)

    fun goToManageNotifications()
}
