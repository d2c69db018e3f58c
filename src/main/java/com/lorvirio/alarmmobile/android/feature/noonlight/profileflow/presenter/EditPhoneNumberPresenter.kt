package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view.EditPhoneNumberView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter for the Noonlight phone number edit screen. It checks input as it changes and submits
 * it on save.
 */
interface EditPhoneNumberPresenter : AlarmPresenter<EditPhoneNumberView, NoonlightClient> {
    /**
     * Called once the user has finished editing the phone number
     * input and has clicked the Save button
     *
     * @param phoneNumberInput - the user's phone number that has not
     * been verified
     */
    fun onSaveButtonClicked(phoneNumberInput: String)

    /**
     * Called when the phone number input view is modified,
     * validates the phone number.
     *
     * @param phoneNumber - the text in the phone number input
     * field
     */
    fun onPhoneNumberInputFieldChanged(phoneNumber: String)
}
