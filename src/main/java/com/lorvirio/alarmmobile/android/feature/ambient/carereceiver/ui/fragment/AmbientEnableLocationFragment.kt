/*
 * Shows a screen that explains a missing location setting, with a dismiss button and a resolve
 * button. newInstance puts the destination number into the arguments. onCreateView inflates the
 * binding, wires both buttons, then reads the destination and passes it to updateUI, which chooses
 * the title, message and button text and records a provider for the next screen. Resolve closes
 * this fragment before it opens the provided one, while dismiss only closes it.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientEnableLocationFragmentBinding
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationFragmentMvp
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * Fragment taking in [Int] destination that is one of these values:
 *
 * destination = 1 : navigate to enable Ambient Location sharing
 * destination = 2 : navigate to enable Location Services
 */
class AmbientEnableLocationFragment : AlarmFragment() {

    /**
     * Creates the next screen on demand, so each tap on resolve builds a fresh fragment; it is
     * null when the destination matches no branch.
     */
    private var fragmentProvider: (() -> AlarmFragment)? = null

    private var viewBinding: AmbientEnableLocationFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        viewBinding = AmbientEnableLocationFragmentBinding.inflate(inflater, container, false).apply {
            dismissButton.setOnClickListener {
                finishFragment()
            }

            resolveButton.setOnClickListener {
                // Closes this fragment first, then opens the provided fragment if one exists; with
                // no provider, resolve behaves just like dismiss.
                finishFragment()

                fragmentProvider?.let {
                    startNewFragment(it.invoke(), true)
                }
            }
        }

        // The fallback to 1 only applies when there are no arguments at all. A bundle without the
        // key gives 0 from getInt, which matches neither branch.
        val destination = arguments?.getInt("destination") ?: 1
        // This runs after viewBinding has been assigned, so the texts set by updateUI land on the
        // new views.
        updateUI(destination)

        return viewBinding?.root
    }

    private fun updateUI(destination: Int) {
        // These stay as empty_string, and fragmentProvider stays null, for any destination other
        // than 1 or 2.
        var titleRes: Int = R.string.empty_string
        var messageRes: Int = R.string.empty_string
        var buttonRes: Int = R.string.empty_string
        // Cleared first so that an earlier destination's provider cannot carry over into an
        // unmatched one.
        fragmentProvider = null

        when (destination) {
            1 -> {
                titleRes = R.string.ambient_enable_location_sharing
                messageRes = R.string.ambient_enable_location_sharing_message
                buttonRes = R.string.ambient_go_to_my_circle_settings
                // Destination 1 leads to AmbientSettingsFragment, and destination 2 leads to
                // LocationFragmentMvp.newInstance().
                fragmentProvider = { AmbientSettingsFragment() }
            }

            2 -> {
                titleRes = R.string.ambient_enable_location_services
                messageRes = R.string.ambient_enable_location_services_message
                buttonRes = R.string.ambient_go_to_location_services
                fragmentProvider = { LocationFragmentMvp.newInstance() }
            }
        }

        viewBinding?.apply {
            titleText.setText(titleRes)
            messageText.setText(messageRes)
            resolveButton.setText(buttonRes)
        }
    }

    /**
     * Shows a back arrow on this screen.
     */
    override fun showBackArrow(): Boolean = true

    companion object {
        /**
         * The only place that sets the destination argument that onCreateView reads.
         */
        fun newInstance(destination: Int): AmbientEnableLocationFragment {
            return AmbientEnableLocationFragment().apply {
                arguments = Bundle().apply {
                    putInt("destination", destination)
                }
            }
        }
    }
}
