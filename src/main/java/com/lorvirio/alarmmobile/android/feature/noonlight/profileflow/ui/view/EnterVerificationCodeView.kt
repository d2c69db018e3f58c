/*
 * Declares what a code-entry screen bound to EnterVerificationCodePresenter implements beyond
 * EnterVerificationCodeActions: filling the code field, showing loading and going to the Noonlight
 * settings screen.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.core.util.EnterVerificationCodeActions
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter.EnterVerificationCodePresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The view for verifying a Noonlight edit profile phone number.
 */
interface EnterVerificationCodeView : AlarmView<EnterVerificationCodePresenter>, EnterVerificationCodeActions {

    fun updateVerificationCode(code: String)

    fun toggleLoadingBar(isLoading: Boolean)

    /**
     * This is the last step of the phone-number edit that EditPhoneNumberView starts.
     */
    fun goToNoonlightSettingsScreen()
}
