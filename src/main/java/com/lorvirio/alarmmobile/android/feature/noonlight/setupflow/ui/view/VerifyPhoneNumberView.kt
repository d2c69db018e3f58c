/*
 * Code-verification screen contract, driven by VerifyPhoneNumberPresenter and adding shared
 * code-entry actions: route to the name, location-sharing or dashboard screens, fill in a code,
 * toggle loading.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.core.util.EnterVerificationCodeActions
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.VerifyPhoneNumberPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface VerifyPhoneNumberView : AlarmView<VerifyPhoneNumberPresenter>, EnterVerificationCodeActions {

    fun goToAddNameFragment()

    fun goToDashboard()

    fun goToShareYourLocationFragment()

    fun updateVerificationCode(code: String)

    fun toggleLoadingBar(startLoading: Boolean)
}
