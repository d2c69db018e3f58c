package com.lorvirio.alarmmobile.android.feature.solar.ui

import com.lorvirio.alarmmobile.android.feature.solar.presenter.SolarPresenter
import com.lorvirio.alarmmobile.android.feature.solar.ui.model.SolarPageModel
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The solar screen: its pages, shown from [currentPosition].
 */
interface SolarView : AlarmView<SolarPresenter> {
    fun updatePages(solarPageModels: List<SolarPageModel>, currentPosition: Int)

    /** Hides the loading bar and any page's refresh indicator. */
    fun clearLoading()
}
