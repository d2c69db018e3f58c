package com.lorvirio.alarmmobile.android.feature.solar.presenter

import com.lorvirio.alarmmobile.android.feature.solar.client.SolarClient
import com.lorvirio.alarmmobile.android.feature.solar.ui.SolarView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter of the solar screen.
 */
interface SolarPresenter : AlarmPresenter<SolarView, SolarClient> {
    /** The user moved to the page at [position]; later updates keep it. */
    fun pageSelected(position: Int)
}
