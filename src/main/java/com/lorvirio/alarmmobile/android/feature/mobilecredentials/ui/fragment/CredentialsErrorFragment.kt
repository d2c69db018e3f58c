/*
 * Shows one of three mobile credential error screens, picked by the error type stored in the
 * fragment arguments. newInstance stores both that type and the logged-in flag, and
 * WalletFragment's onCreateView reads the flag back. For that reason super.onCreateView has to run
 * before the view is built here. The OK button is shown only to users who are not logged in.
 * Pressing it hands the error type up to the parent fragment.
 */
package com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.MobileCredentialsDeviceNotCompatibleBinding
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.ErrorOkClickListener

private const val CREDENTIAL_ERROR_TYPE_KEY = "CREDENTIAL_ERROR_TYPE_KEY"

class CredentialsErrorFragment : WalletFragment() {
    private var binding: MobileCredentialsDeviceNotCompatibleBinding? = null

    companion object {
        fun newInstance(errorType: CredentialsErrorType, userLoggedIn: Boolean): Fragment {
            return CredentialsErrorFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(CREDENTIAL_ERROR_TYPE_KEY, errorType)
                    putBoolean(USER_LOGGED_IN_KEY, userLoggedIn)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // If the argument is missing or is not a CredentialsErrorType, the screen falls back to
        // DEVICE_NOT_COMPATIBLE, so there is always a type to render.
        val errorType =
            (arguments?.getSerializable(CREDENTIAL_ERROR_TYPE_KEY) as? CredentialsErrorType)
                ?: CredentialsErrorType.DEVICE_NOT_COMPATIBLE
        binding = MobileCredentialsDeviceNotCompatibleBinding.inflate(inflater, container, false)
        binding?.apply {
            when (errorType) {
                CredentialsErrorType.DEVICE_NOT_COMPATIBLE -> {
                    credentialsTitle.text = getString(R.string.credentials_device_not_compatible)
                    credentialsErrorIcon.setImageResource(R.drawable.icn_access_none)
                    credentialsSubtitle.text =
                        getString(R.string.credentials_device_not_compatible_description)
                }

                // Both auth-failure types get the same title, warning icon and subtitle. They
                // differ only in the type that handleOkError passes to the parent.
                CredentialsErrorType.AUTH_REQUEST_FAILED,
                CredentialsErrorType.AUTH_REQUEST_FAILED_BUT_HAS_CREDENTIALS -> {
                    credentialsTitle.text = getString(R.string.credentials_expired_link_error_title)
                    credentialsErrorIcon.setImageResource(R.drawable.icn_warning)
                    credentialsSubtitle.text =
                        getString(R.string.credentials_expired_link_error_subtitle)
                }

                CredentialsErrorType.GENERIC -> {
                    credentialsTitle.text = getString(R.string.generic_dialog_error_title)
                    credentialsSubtitle.text = getString(R.string.credentials_generic_error_subtitle)
                    credentialsErrorIcon.setImageResource(R.drawable.icn_warning)
                }
            }
            // userLoggedIn is filled in by the super.onCreateView call above; before that call it
            // is still false.
            if (userLoggedIn) {
                credentialsOkButton.visibility = View.GONE
            } else {
                credentialsOkButton.visibility = View.VISIBLE
                // If there is no parent fragment, or the parent does not implement
                // ErrorOkClickListener, the click does nothing.
                credentialsOkButton.setOnClickListener {
                    (parentFragment as? ErrorOkClickListener)?.handleOkError(errorType)
                }
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment instance from holding views of a destroyed
        // hierarchy. It also means binding is null until the next onCreateView.
        binding = null
    }
}
