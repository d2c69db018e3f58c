/*
 * Shows a fixed introduction screen with no presenter. Its close button finishes the hosting
 * activity, and its next button opens AddPhoneNumberFragment.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.fragment

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightSetupWhatIsNoonlightFragmentBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.setCloseButtonAction
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.viewBinding

class WhatIsNoonlightFragment : AlarmFragment(R.layout.noonlight_setup_what_is_noonlight_fragment) {
    private val whatIsNoonlightViewBinding: NoonlightSetupWhatIsNoonlightFragmentBinding by viewBinding(
        NoonlightSetupWhatIsNoonlightFragmentBinding::bind,
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        whatIsNoonlightViewBinding.apply {
            toolbar.setCloseButtonAction { activity?.finish() }

            // The step forward is set right here, so changing what follows this screen means
            // editing this listener.
            nextButton.setOnClickListener {
                startNewFragment(AddPhoneNumberFragment(), true)
            }
        }
    }
}
