/*
 * Screen contract for phone entry, driven by AddPhoneNumberPresenter and adding the shared
 * phone-entry actions: navigate to verification with the number, hide the keyboard, toggle the
 * button and loading bar.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.core.util.EnterPhoneNumberActions
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.AddPhoneNumberPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AddPhoneNumberView : AlarmView<AddPhoneNumberPresenter>, EnterPhoneNumberActions {

    fun goToVerifyPhoneNumberFragment(phoneNumber: String)

    fun hideKeyboard()

    fun toggleActionButton(enable: Boolean)

    fun toggleLoadingBar(startLoading: Boolean)
}
