/*
 * Declares the add-phone-number presenter contract, bound to AddPhoneNumberView and
 * NoonlightClient.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.AddPhoneNumberView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface AddPhoneNumberPresenter : AlarmPresenter<AddPhoneNumberView, NoonlightClient> {
    fun onPhoneNumberInputFieldChanged(phoneNumber: String)
    /**
     * Receives the raw field text; the implementation removes its first character before sending.
     */
    fun onNextButtonClicked(phoneNumberInput: String)
}
