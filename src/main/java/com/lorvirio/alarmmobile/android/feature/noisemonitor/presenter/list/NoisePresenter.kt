package com.lorvirio.alarmmobile.android.feature.noisemonitor.presenter.list

import com.lorvirio.alarmmobile.android.feature.noisemonitor.client.NoiseClient
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.fragment.list.NoiseMonitorsAdapter
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.view.NoiseMonitorView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * The noise monitors screen's presenter: its rows' clicks arrive through the adapter's listener.
 */
interface NoisePresenter : AlarmPresenter<NoiseMonitorView, NoiseClient>, NoiseMonitorsAdapter.ItemClickListener {

    fun settingsClicked()
}
