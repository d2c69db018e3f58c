package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view.EnterVerificationCodeView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter for the one-time code screen. It tracks the typed code, verifies it, and can request a
 * new one.
 */
interface EnterVerificationCodePresenter : AlarmPresenter<EnterVerificationCodeView, NoonlightClient> {

    /**
     * Called when the Verify Code button has been clicked.
     */
    fun onVerifyButtonClicked()

    /**
     * Called when the request new code button has been clicked.
     */
    fun onRequestNewCodeButtonClicked()

    /**
     * Called when the pass code has changed.
     *
     * @param passCode The OTP pass code.
     */
    fun onOtpFieldChanged(passCode: String)
}
