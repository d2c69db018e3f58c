/*
 * Contract for the dashboard card's noise monitor presenter, which adds cache hooks and item
 * clicks to the base presenter.
 */
package com.lorvirio.alarmmobile.android.feature.noisemonitor.presenter.card

import com.lorvirio.alarmmobile.android.feature.noisemonitor.client.NoiseClient
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.fragment.list.NoiseMonitorsAdapter
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.view.NoiseMonitorsCardView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface CardNoiseMonitorsPresenter : AlarmPresenter<NoiseMonitorsCardView, NoiseClient>, NoiseMonitorsAdapter.ItemClickListener {

    /**
     * The implementation reacts by requesting a fresh noise sensor list for the selected customer.
     */
    fun onCacheEmpty()

    fun shouldRefreshCard(): Boolean
}
