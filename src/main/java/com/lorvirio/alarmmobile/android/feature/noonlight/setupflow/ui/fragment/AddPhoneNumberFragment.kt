/*
 * Collects the user's phone number during setup and hands it to a presenter that decides what the
 * screen shows. Edits to the field and taps on Next both reach the presenter as plain strings. The
 * presenter answers through the view methods here: it enables the Next button, shows or hides the
 * loading bar, hides the keyboard, or moves on to the verification screen with the number. The
 * field starts prefilled with a prefix string resource, and the keyboard opens as soon as the view
 * is created.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.fragment

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightSetupAddPhoneNumberFragmentBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.AddPhoneNumberPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.AddPhoneNumberPresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.hideKeyboard
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.setBackButtonAction
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.setCloseButtonAction
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.showKeyboard
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.listener.InputFieldTextChangedListener
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.AddPhoneNumberView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding

internal class AddPhoneNumberFragment :
    AlarmMvpFragment<NoonlightClient, AddPhoneNumberView, AddPhoneNumberPresenter>(
        R.layout.noonlight_setup_add_phone_number_fragment
    ),
    AddPhoneNumberView {

    private val addPhoneNumberViewBinding by viewBinding(
        NoonlightSetupAddPhoneNumberFragmentBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(addPhoneNumberViewBinding) {
            toolbar.setBackButtonAction { parentFragmentManager.popBackStack() }
            toolbar.setCloseButtonAction { activity?.finish() }
            nextButton.setOnClickListener {
                // Sends the whole field text, prefix included, so the presenter gets exactly what
                // is displayed.
                presenter?.onNextButtonClicked(
                    enterPhoneNumberView.enterPhoneNumberField.text.toString()
                )
            }

            with(enterPhoneNumberView.enterPhoneNumberField) {
                addTextChangedListener(
                    InputFieldTextChangedListener {
                        presenter?.onPhoneNumberInputFieldChanged(it)
                    }
                )
                showKeyboard()
            }
        }

        // Runs after the text watcher is attached, so setting the prefilled prefix goes through
        // the same change path as text the user types.
        setPhoneNumberInputFieldPrefix()
    }

    override fun goToVerifyPhoneNumberFragment(phoneNumber: String) {
        // Passes the entered number along through the verify fragment's factory.
        startNewFragment(
            VerifyPhoneNumberFragment.newInstance(phoneNumber),
            true
        )
    }

    override fun setPhoneNumberInputFieldPrefix() {
        with(addPhoneNumberViewBinding.enterPhoneNumberView.enterPhoneNumberField) {
            setText(R.string.noonlight_phone_number_prefix)
            // Moves the cursor after the prefix so typed digits are appended rather than inserted
            // before it.
            setSelection(length())
        }
    }

    override fun hideKeyboard() {
        addPhoneNumberViewBinding.enterPhoneNumberView.enterPhoneNumberField.hideKeyboard()
    }

    override fun toggleActionButton(isEnabled: Boolean) {
        addPhoneNumberViewBinding.nextButton.isEnabled = isEnabled
    }

    override fun toggleLoadingBar(isShowing: Boolean) {
        when {
            isShowing -> showLoadingBar()
            else -> hideLoadingBar()
        }
    }

    override fun createPresenter(): AddPhoneNumberPresenter =
        AddPhoneNumberPresenterImpl(alarmApplication)
}
