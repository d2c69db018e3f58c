package com.lorvirio.alarmmobile.android.feature.noisemonitor.presenter.settings

import com.lorvirio.alarmmobile.android.feature.noisemonitor.client.NoiseClient
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.view.NoiseSettingsView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * The noise monitors' settings list's presenter: a monitor's row opens its settings, the last row
 * the notification settings.
 */
interface NoiseSettingsPresenter : AlarmPresenter<NoiseSettingsView, NoiseClient> {

    fun onItemClicked(id: Int)

    fun onManageNotificationsClicked()
}
