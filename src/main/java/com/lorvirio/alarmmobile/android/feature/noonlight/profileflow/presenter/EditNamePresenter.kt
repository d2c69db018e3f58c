package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view.EditNameView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter for editing the Noonlight profile's first and last name. It saves through
 * NoonlightClient.
 */
interface EditNamePresenter : AlarmPresenter<EditNameView, NoonlightClient> {
    /**
     * Called when the save button has been clicked.
     *
     * @param firstName First name input string.
     * @param lastName Last name input string.
     */
    fun onSaveButtonClicked(firstName: String, lastName: String)
}
