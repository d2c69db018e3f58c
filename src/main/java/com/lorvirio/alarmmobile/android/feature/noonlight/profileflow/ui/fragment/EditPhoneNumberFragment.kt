/*
 * Lets the user edit a phone number as a passive view. Each keystroke in the number field and each
 * tap on the Save menu item goes to the presenter built in createPresenter. The presenter answers
 * through the EditPhoneNumberView callbacks below: it fills the field, shows or hides the loading
 * bar, and pushes the verification-code screen with the number it was given.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.fragment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightEnterPhoneNumberViewBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter.EditPhoneNumberPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter.EditPhoneNumberPresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view.EditPhoneNumberView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.showKeyboard
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.listener.InputFieldTextChangedListener
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding

internal class EditPhoneNumberFragment : AlarmMvpFragment<
    NoonlightClient,
    EditPhoneNumberView,
    EditPhoneNumberPresenter
>(R.layout.noonlight_enter_phone_number_view), EditPhoneNumberView {

    // The binding is created lazily from the inflated layout by the viewBinding delegate, and
    // every field access below goes through it.
    private val enterPhoneNumberViewBinding: NoonlightEnterPhoneNumberViewBinding by viewBinding(
        NoonlightEnterPhoneNumberViewBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enterPhoneNumberViewBinding.enterPhoneNumberField.apply {
            // Every text change is sent to the presenter; the safe call drops the event if no
            // presenter is attached.
            addTextChangedListener(InputFieldTextChangedListener { charSequence ->
                presenter?.onPhoneNumberInputFieldChanged(charSequence)
            })
            showKeyboard()
        }
    }

    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.initOptionsMenu(menu, inflater)

        // The click handler goes on the item's action view, not on the menu item itself, so if
        // actionView is null the Save item gets no handler here.
        addStringMenuItem(menu, getString(R.string.save)).actionView?.setOnClickListener {
            presenter?.onSaveButtonClicked(enterPhoneNumberViewBinding.enterPhoneNumberField.text.toString())
        }
    }

    override fun getTitleResource(): Int = R.string.noonlight_edit_phone_number

    override fun updatePhoneNumberField(phoneNumber: String) {
        // substring(1) drops the first character before the number is placed into the prefixed
        // format string, e.g. "X5551234" becomes "5551234". An empty number makes substring throw.
        enterPhoneNumberViewBinding.enterPhoneNumberField.setText(
            getString(R.string.noonlight_phone_number_with_prefix, phoneNumber.substring(1))
        )
    }

    override fun toggleLoadingBar(isLoading: Boolean) {
        if (isLoading) showLoadingBar() else hideLoadingBar()
    }

    override fun goToEnterVerificationCodeScreen(phoneNumber: String) {
        startNewFragment(
            EnterVerificationCodeFragment.newInstance(phoneNumber),
            true
        )
    }

    override fun setPhoneNumberInputFieldPrefix() {
        enterPhoneNumberViewBinding.enterPhoneNumberField.apply {
            setText(R.string.noonlight_phone_number_prefix)
            // This moves the cursor past the prefix just written, so typing continues after it
            // instead of before it.
            setSelection(length())
        }
    }

    override fun createPresenter(): EditPhoneNumberPresenter {
        return EditPhoneNumberPresenterImpl(getAlarmApplication())
    }

    override fun hasTitle(): Boolean = true
}
