/*
 * Declares the add-name presenter contract, bound to AddNameView and NoonlightClient.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.AddNameView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface AddNamePresenter : AlarmPresenter<AddNameView, NoonlightClient> {
    fun onNextButtonClicked()
    /**
     * Called with both current field values, so they can be checked together.
     */
    fun onNameFieldsChanged(firstName: String, lastName: String)
}
