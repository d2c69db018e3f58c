/*
 * Shows a choice screen for a user on a new phone. One button opens AddPhoneNumberFragment
 * directly, and the other defers to the presenter, which can end the flow through goToDashboard.
 * The toolbar close control finishes the activity.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.fragment

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightSetupUsingANewPhoneFragmentBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.UsingANewPhonePresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.UsingANewPhonePresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.setCloseButtonAction
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.UsingANewPhoneView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding

class UsingANewPhoneFragment :
    AlarmMvpFragment<NoonlightClient, UsingANewPhoneView, UsingANewPhonePresenter>(
        R.layout.noonlight_setup_using_a_new_phone_fragment
    ),
    UsingANewPhoneView {

    private val usingANewPhoneViewBinding by viewBinding(NoonlightSetupUsingANewPhoneFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        usingANewPhoneViewBinding.apply {
            toolbar.setCloseButtonAction {
                activity?.finish()
            }
            noPhoneNumberButton.setOnClickListener {
                // This is the only button on the screen routed through the presenter.
                presenter.onNoNewPhoneNumberButtonClicked()
            }
            newPhoneNumberButton.setOnClickListener {
                // Navigates straight to AddPhoneNumberFragment without consulting the presenter.
                startNewFragment(AddPhoneNumberFragment(), true)
            }
        }
    }

    override fun goToDashboard() {
        // Does nothing when detached, because activity is null then; otherwise the whole setup
        // activity closes.
        activity?.finish()
    }

    override fun createPresenter(): UsingANewPhonePresenter = UsingANewPhonePresenterImpl(alarmApplication)
}
