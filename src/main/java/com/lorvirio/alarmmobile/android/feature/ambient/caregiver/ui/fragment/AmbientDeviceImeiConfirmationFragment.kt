/*
 * Shows the IMEI number of a device that is about to be added and lets the user move on to the
 * login-info step with it. The number arrives in the fragment arguments through newInstance, is
 * written into the text field when the view is built, and is passed on unchanged when Next is
 * tapped. Cancel in the toolbar closes only this screen.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientDeviceImeiConfirmationFragmentBinding
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

class AmbientDeviceImeiConfirmationFragment : AlarmFragment() {

    private var viewBinding: AmbientDeviceImeiConfirmationFragmentBinding? = null

    companion object {
        /**
         * This key is used both to write the argument in newInstance and to read it in
         * onCreateView.
         */
        private const val MPERS_DEVICE_IMEI_NUMBER_KEY = "mpers_device_imei_number"

        /**
         * Use this instead of the bare constructor; without the argument the screen shows and
         * passes on an empty string.
         */
        fun newInstance(imeiNumber: String): AmbientDeviceImeiConfirmationFragment {
            val ambientDeviceImeiConfirmationFragment = AmbientDeviceImeiConfirmationFragment()

            val args = Bundle()
            args.putString(MPERS_DEVICE_IMEI_NUMBER_KEY, imeiNumber)

            ambientDeviceImeiConfirmationFragment.arguments = args

            return ambientDeviceImeiConfirmationFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        viewBinding = AmbientDeviceImeiConfirmationFragmentBinding.inflate(inflater, container, false )

        // Falls back to "" when there are no arguments or no value under the key, so the screen
        // still opens.
        val deviceImeiNumber = arguments?.getString(MPERS_DEVICE_IMEI_NUMBER_KEY) ?: ""

        viewBinding?.let {viewBinding ->
            with (viewBinding) {
                imeiNumber.setText(deviceImeiNumber)

                // The value passed on comes from the arguments, not from the text field, so
                // anything typed into imeiNumber does not reach the next screen.
                nextButton.setOnClickListener {
                    startNewFragment(
                        AmbientCareGiverAddLoginInfoFragment.newInstance(
                            imeiNumber = deviceImeiNumber
                        ), true)
                }
            }
        }

        return viewBinding?.root
    }

    override fun onStart() {
        super.onStart()

        // Done in onStart because the toolbar is shared; the cancel button is set up again each
        // time this screen becomes visible.
        showToolBarCancelButtonWithTitle(true)
        toolBarCancelButton.setOnClickListener {
            // The keyboard is hidden first so it does not stay open over the screen that comes
            // back.
            hideKeyboard()
            finishFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun getTitleResource(): Int {
        return R.string.ambient_new_profile
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun showHistory(): Boolean {
        return false
    }

}
