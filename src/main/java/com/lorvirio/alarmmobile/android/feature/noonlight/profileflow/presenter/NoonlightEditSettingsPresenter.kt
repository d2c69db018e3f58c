package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view.NoonlightEditSettingsView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter for the Noonlight edit settings screen. The name, phone number and alarm PIN rows each
 * have a click handler.
 */
interface NoonlightEditSettingsPresenter : AlarmPresenter<NoonlightEditSettingsView, NoonlightClient> {
    /**
     * Called when the user clicks on the name row.
     */
    fun onNameRowClicked()

    /**
     * Called when the user clicks on the phone number row.
     */
    fun onPhoneNumberRowClicked()

    /**
     * Called when the user clicks on the alarm PIN row.
     */
    fun onAlarmPinRowClicked()
}
