/*
 * Declares what a phone-number editing screen bound to EditPhoneNumberPresenter implements beyond
 * EnterPhoneNumberActions: filling the number field, showing loading and opening code
 * verification.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.core.util.EnterPhoneNumberActions
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter.EditPhoneNumberPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The view for editing a Noonlight profile phone number.
 */
interface EditPhoneNumberView : AlarmView<EditPhoneNumberPresenter>, EnterPhoneNumberActions {

    fun updatePhoneNumberField(phoneNumber: String)

    fun toggleLoadingBar(isLoading: Boolean)

    /**
     * Hands the number on to the verification code screen.
     */
    fun goToEnterVerificationCodeScreen(phoneNumber: String)
}
