/*
 * Shows the last screen of the device setup flow, where both the Back to Dashboard button and the
 * toolbar cancel button lead to goToDashboard. There the activity's back stack is cleared instead
 * of a single fragment being popped, so the user does not step back through the setup screens.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientDeviceSetupCompletedFragmentBinding
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

class AmbientDeviceSetupCompletedFragment : AlarmFragment() {

    private var viewBinding: AmbientDeviceSetupCompletedFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        viewBinding = AmbientDeviceSetupCompletedFragmentBinding.inflate(LayoutInflater.from(context), container, false)

        viewBinding?.let {
            with(it) {
                backToDashboardButton.setOnClickListener { goToDashboard() }
            }
        }

        return viewBinding?.root
    }

    override fun onStart() {
        super.onStart()

        showToolBarCancelButtonWithTitle(true)
        // Set in onStart because the toolbar is shared and another screen may have replaced its
        // cancel listener.
        toolBarCancelButton.setOnClickListener { goToDashboard() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun getTitleResource(): Int {
        return R.string.ambient_new_profile
    }

    private fun goToDashboard() {
        // Clears the whole back stack instead of finishing this fragment, so the screens of the
        // setup flow are not reached again with Back.
        alarmActivity.clearBackStack(true)
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun showHistory(): Boolean {
        return false
    }
}
