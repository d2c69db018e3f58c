/*
 * Shows a screen that offers to reactivate a profile. The reactivate tap goes to the presenter's
 * action handler, and both the go-back button and the toolbar close control go to its close
 * handler. The presenter is built by createPresenter from the application object. It answers
 * through the ReactivateProfileView callbacks, which toggle the host activity's loading bar or
 * finish the activity.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.fragment

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightSetupReactivateProfileFragmentBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.ReactivateProfilePresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.ReactivateProfilePresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.NoonlightSetupActivity
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.setCloseButtonAction
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.ReactivateProfileView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding

class ReactiveProfileFragment :
    AlarmMvpFragment<NoonlightClient, ReactivateProfileView, ReactivateProfilePresenter>(
        R.layout.noonlight_setup_reactivate_profile_fragment
    ),
    ReactivateProfileView {
    private val reactivateProfileViewBinding by viewBinding(NoonlightSetupReactivateProfileFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        reactivateProfileViewBinding.apply {
            reactivateButton.setOnClickListener {
                presenter.onActionButtonPressed()
            }
            // Go-back and the toolbar close control both call onCloseButtonPressed, so the
            // presenter cannot tell them apart and any change to closing behaviour applies to
            // both.
            goBackButton.setOnClickListener {
                presenter.onCloseButtonPressed()
            }

            toolbar.setCloseButtonAction { presenter.onCloseButtonPressed() }
        }
    }

    /**
     * Assumes the fragment is hosted by NoonlightSetupActivity; under any other host the cast
     * throws ClassCastException.
     */
    override fun toggleLoadingBar(isLoading: Boolean) {
        (alarmActivity as NoonlightSetupActivity).toggleLoadingBar(isLoading)
    }

    override fun goToDashboard() {
        // Finishing the host activity ends the whole setup flow rather than popping only this
        // fragment; when the fragment is detached, activity is null and nothing happens.
        activity?.finish()
    }

    override fun createPresenter(): ReactivateProfilePresenter = ReactivateProfilePresenterImpl(alarmApplication)
}
