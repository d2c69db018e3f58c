/*
 * Shows the screen for entering a one-time code and sends every user action to the presenter,
 * which answers through the view methods below. The phone number travels only in the fragment
 * arguments under PHONE_NUMBER_KEY. newInstance writes it and each click reads it again, so build
 * the fragment through newInstance if those actions are to carry a number. The presenter picks the
 * next step and calls one of the navigation methods, which either push another setup screen or
 * close the activity.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.fragment

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightSetupVerifyPhoneNumberFragmentBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.VerifyPhoneNumberPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.VerifyPhoneNumberPresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.setBackButtonAction
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.setCloseButtonAction
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.VerifyPhoneNumberView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding

class VerifyPhoneNumberFragment :
    AlarmMvpFragment<NoonlightClient, VerifyPhoneNumberView, VerifyPhoneNumberPresenter>(R.layout.noonlight_setup_verify_phone_number_fragment),
    VerifyPhoneNumberView {

    private val verifyPhoneNumberViewBinding: NoonlightSetupVerifyPhoneNumberFragmentBinding by viewBinding(
        NoonlightSetupVerifyPhoneNumberFragmentBinding::bind
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        verifyPhoneNumberViewBinding.apply {
            toolbar.apply {
                setBackButtonAction { activity?.onBackPressed() }
                setCloseButtonAction { activity?.finish() }
            }

            enterVerificationCodeView.apply {
                // Only the last four characters of the stored number go into the description, so
                // "5551234567" becomes "4567". If no number was stored, the format argument here
                // is null, while the click handlers below fall back to an empty string.
                noonlightInfoText.text =
                    getString(
                        R.string.noonlight_enter_verification_code_description,
                        arguments?.getString(PHONE_NUMBER_KEY)?.takeLast(4),
                    )

                otpView.apply {
                    requestOtpFocus()
                    // Every edit of the code field reaches the presenter with the whole current
                    // code, and the presenter can answer through updateVerificationCode and
                    // toggleVerifyButton.
                    otpView.setOnOtpChangedAction { code ->
                        presenter.onOtpFieldChanged(passCode = code)
                    }
                }

                requestNewCode.setOnClickListener {
                    presenter?.onRequestNewCodeButtonClicked(
                        arguments?.getString(PHONE_NUMBER_KEY).orEmpty(),
                    )
                }

                verifyButton.setOnClickListener {
                    presenter?.onVerifyButtonClicked(
                        arguments?.getString(PHONE_NUMBER_KEY).orEmpty(),
                    )
                }
            }
        }
    }

    override fun updateVerificationCode(passCode: String) =
        verifyPhoneNumberViewBinding.enterVerificationCodeView.otpView.updateOtpText(otpString = passCode)

    override fun goToAddNameFragment() = startNewFragment(AddNameFragment(), true)

    override fun goToShareYourLocationFragment() =
        startNewFragment(ShareYourLocationFragment(), true)

    /**
     * Going to the dashboard here means finishing the hosting activity rather than pushing another
     * screen.
     */
    override fun goToDashboard() {
        activity?.finish()
    }

    override fun toggleVerifyButton(enabled: Boolean) {
        verifyPhoneNumberViewBinding.enterVerificationCodeView.verifyButton.isEnabled = enabled
    }

    override fun toggleLoadingBar(enabled: Boolean) {
        if (enabled) showLoadingBar() else hideLoadingBar()
    }

    override fun createPresenter(): VerifyPhoneNumberPresenter = VerifyPhoneNumberPresenterImpl(alarmApplication)

    companion object {
        // Keeps the number in the arguments bundle, which the fragment reads back from. The
        // arguments also come back when the fragment is recreated from saved state.
        fun newInstance(phoneNumber: String) =
            VerifyPhoneNumberFragment().apply {
                arguments =
                    Bundle().apply {
                        putString(PHONE_NUMBER_KEY, phoneNumber)
                    }
            }
    }
}

private const val PHONE_NUMBER_KEY = "PHONE_NUMBER_KEY"
