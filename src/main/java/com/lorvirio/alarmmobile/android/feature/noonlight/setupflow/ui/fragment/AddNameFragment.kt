/*
 * Shows the setup step where the user types a first and last name, and forwards every edit of
 * either field and each press of next to the presenter. The presenter, built in createPresenter
 * from the application, drives the view back through the AddNameView methods: enabling the next
 * button, toggling the host activity's loading bar, and moving on to either the location sharing
 * or the practice fragment. The toolbar back button defers to the activity's back handling, while
 * close finishes the activity.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.fragment

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightSetupAddNameFragmentBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.AddNamePresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.AddNamePresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.NoonlightSetupActivity
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.setBackButtonAction
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.setCloseButtonAction
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.showKeyboard
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.listener.InputFieldTextChangedListener
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.AddNameView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding

class AddNameFragment : AlarmMvpFragment<NoonlightClient, AddNameView, AddNamePresenter>(R.layout.noonlight_setup_add_name_fragment), AddNameView {

    /**
     * The delegate binds to the layout passed to the superclass constructor.
     */
    private val addNameViewBinding: NoonlightSetupAddNameFragmentBinding by viewBinding(NoonlightSetupAddNameFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(addNameViewBinding) {
            with(toolbar) {
                setBackButtonAction { activity?.onBackPressed() }
                setCloseButtonAction { activity?.finish() }
            }
            // With no presenter yet, the click is ignored.
            nextButton.setOnClickListener { presenter?.onNextButtonClicked() }
            // One listener serves both fields and reads both each time, so the presenter always
            // gets the full pair; typing "A" in the first name with the last name empty sends
            // ("A", "").
            val nameTextListener = InputFieldTextChangedListener {
                presenter?.onNameFieldsChanged(firstNameField.text.toString(), lastNameField.text.toString())
            }
            firstNameField.apply {
                // The keyboard is raised on the first name field as soon as the view is created.
                showKeyboard()
                addTextChangedListener(nameTextListener)
            }
            lastNameField.addTextChangedListener(nameTextListener)

        }
    }

    override fun goToShareYourLocationFragment() {
        startNewFragment(ShareYourLocationFragment(), true)
    }

    override fun goToLetsPracticeFragment() {
        startNewFragment(LetsPracticeFragment(), true)
    }

    override fun toggleActionButton(enable: Boolean) {
        addNameViewBinding.nextButton.isEnabled = enable
    }

    /**
     * The cast requires the host to be a NoonlightSetupActivity; any other host throws a
     * ClassCastException here.
     */
    override fun toggleLoadingBar(visible: Boolean) {
        (alarmActivity as NoonlightSetupActivity).toggleLoadingBar(visible)
    }

    override fun createPresenter(): AddNamePresenter {
        return AddNamePresenterImpl(alarmApplication)
    }
}
