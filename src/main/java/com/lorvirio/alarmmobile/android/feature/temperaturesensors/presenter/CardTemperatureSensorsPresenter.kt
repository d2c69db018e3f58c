package com.lorvirio.alarmmobile.android.feature.temperaturesensors.presenter

import com.lorvirio.alarmmobile.android.feature.temperaturesensors.ui.view.CardTemperatureSensorsView
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presents the dashboard's temperature sensors to [CardTemperatureSensorsView].
 */
interface CardTemperatureSensorsPresenter : AlarmPresenter<CardTemperatureSensorsView, AlarmClient> {

    /**
     * Whether the cached sensors differ from the ones drawn last.
     */
    fun shouldRefreshCard(): Boolean
}
