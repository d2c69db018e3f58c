package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.view.AmbientSettingsCardView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter for the Ambient settings card. Its client type is AlarmNoClient, so it makes no web
 * requests.
 */
interface AmbientSettingsCardPresenter :
    AlarmPresenter<AmbientSettingsCardView, AlarmNoClient> {

    /**
     * Called when the settings button has been clicked.
     */
    fun onSettingsButtonClicked()

    /**
     * Called during a view refresh to check if the card needs updating.
     */
    fun shouldRefreshCard(): Boolean
}
