/*
 * Declares the one-time-passcode screen's user actions: code edits, resend requests and
 * verification, each forwarded by the view to a presenter bound to a NoonlightClient.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.VerifyPhoneNumberView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface VerifyPhoneNumberPresenter : AlarmPresenter<VerifyPhoneNumberView, NoonlightClient> {
    fun onOtpFieldChanged(passCode: String)
    fun onRequestNewCodeButtonClicked(phoneNumber: String)
    fun onVerifyButtonClicked(phoneNumber: String)
}
