/*
 * Handles the verification step that follows phone-number editing. The number arrives in the
 * fragment arguments through newInstance and is read twice: once to show its last four characters
 * in the description, and once to build the presenter. Digits typed in the OTP view and taps on
 * the request-new-code and verify buttons go to the presenter. The presenter answers by rewriting
 * the code, enabling the verify button, toggling the loading bar, or leaving the screen.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.fragment

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightEnterVerificationCodeViewBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter.EnterVerificationCodePresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter.EnterVerificationCodePresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view.EnterVerificationCodeView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding

internal class EnterVerificationCodeFragment : AlarmMvpFragment<
    NoonlightClient,
    EnterVerificationCodeView,
    EnterVerificationCodePresenter
>(R.layout.noonlight_enter_verification_code_view), EnterVerificationCodeView {

    private val enterVerificationCodeViewBinding: NoonlightEnterVerificationCodeViewBinding by viewBinding(
        NoonlightEnterVerificationCodeViewBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enterVerificationCodeViewBinding.run {
            noonlightInfoText.text = getString(
                R.string.noonlight_enter_verification_code_description,
                arguments?.getString(PHONE_NUMBER_KEY)?.takeLast(4)
            )
            otpView.apply {
                requestOtpFocus()
                setOnOtpChangedAction { presenter.onOtpFieldChanged(it) }
            }
            requestNewCode.setOnClickListener { presenter?.onRequestNewCodeButtonClicked() }
            verifyButton.setOnClickListener { presenter?.onVerifyButtonClicked() }
        }
    }

    override fun getTitleResource(): Int = R.string.noonlight_edit_phone_number

    override fun updateVerificationCode(passCode: String) {
        enterVerificationCodeViewBinding.otpView.updateOtpText(passCode)
    }

    override fun toggleLoadingBar(isLoading: Boolean) {
        if (isLoading) showLoadingBar() else hideLoadingBar()
    }

    override fun goToNoonlightSettingsScreen() {
        // This finishes this fragment, then asks the activity's fragment manager to pop its back
        // stack once. Without an attached activity the pop is skipped.
        finishFragment()
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun toggleVerifyButton(enabled: Boolean) {
        enterVerificationCodeViewBinding.verifyButton.isEnabled = enabled
    }

    override fun createPresenter(): EnterVerificationCodePresenter {
        return EnterVerificationCodePresenterImpl(
            application = getAlarmApplication(),
            phoneNumber = arguments?.getString(PHONE_NUMBER_KEY).orEmpty()
        )
    }

    override fun hasTitle(): Boolean = true

    companion object {

        private const val PHONE_NUMBER_KEY = "PHONE_NUMBER_KEY"

        /**
         * The number is stored under PHONE_NUMBER_KEY, the key that onViewCreated and
         * createPresenter read back. A fragment built any other way has no number in its
         * arguments.
         */
        fun newInstance(phoneNumber: String) = EnterVerificationCodeFragment().apply {
            arguments = Bundle().apply { putString(PHONE_NUMBER_KEY, phoneNumber) }
        }
    }
}
