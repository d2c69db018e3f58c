/*
 * Shows the user's mobile credential badge with name, initials and an optional position taken from
 * fragment arguments set by newInstance. A long press on the badge swaps the position text for
 * troubleshooting info, shown as "-" when none is available. Logged-out users get a login button
 * that restarts the task on the login screen, and a help link opens an in-app web page through the
 * hosting alarm activity. The view binding is kept only between onCreateView and onDestroyView.
 */
package com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.MobileCredentialsBadgeBinding
import com.lorvirio.alarmmobile.android.feature.auth.login.LoginActivity
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.repository.TroubleshootInfoRepository
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.permission.TroubleshootInfoRepositoryProvider
import com.lorvirio.alarmmobile.android.fragment.LocalUrlWebViewBasicFragment

class CredentialsActiveFragment : WalletFragment() {

    private var binding: MobileCredentialsBadgeBinding? = null

    /**
     * Resolved on first access, which is a long press after the view exists; if the context were
     * null at that moment, the null would be cached for the fragment's lifetime.
     */
    private val troubleshootInfoRepository: TroubleshootInfoRepository? by lazy {
        context?.let(::TroubleshootInfoRepositoryProvider)?.troubleshootInfoRepository
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val credentialsBinding = MobileCredentialsBadgeBinding.inflate(inflater, container, false)

        // Missing arguments leave these views with null text, which clears them.
        credentialsBinding.credentialsName.text = arguments?.getString(USER_INFO_NAME)
        credentialsBinding.credentialsInitials.text = arguments?.getString(USER_INFO_INITIALS)
        // Only overwrites the position when present, so the layout's own text stays otherwise.
        arguments?.getString(USER_INFO_POSITION)?.let { position ->
            credentialsBinding.credentialsPosition.text = position
        }

        // Returning true consumes the long press so no normal click follows; the replaced position
        // is not restored afterwards.
        credentialsBinding.credentialsBadgeCard.setOnLongClickListener {
            credentialsBinding.credentialsPosition.text =
                troubleshootInfoRepository?.troubleshootInfo ?: "-"
            true
        }

        // userLoggedIn is inherited from WalletFragment and drives both the visibility and whether
        // a listener is attached.
        credentialsBinding.loginGroup.visibility = if (userLoggedIn) View.GONE else View.VISIBLE
        if (!userLoggedIn) {
            credentialsBinding.credentialsLoginButton.setOnClickListener {
                val intent = Intent(context, LoginActivity::class.java).apply {
                    // Same login launch as in ActionRequiredFragment: the task is cleared and the
                    // extra marks the credential screen as the origin.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("EXTRA_LAUNCH_LOGIN_FROM_CREDENTIALS", true)
                }
                startActivity(intent)
                activity?.finish()
            }
        }

        // Attaches the help page as a new fragment through the host activity instead of starting a
        // browser.
        credentialsBinding.credentialsNeedHelp.setOnClickListener {
            alarmActivity.attachFragment(
                LocalUrlWebViewBasicFragment.newInstance(
                    SUBSCRIBER_ACCESS_CONTROL_URL,
                    R.string.wallet_title,
                    -1,
                    false
                ),
                true,
                false
            )
        }

        // Stored only after every listener is set; each listener captures the local binding, not
        // this field.
        binding = credentialsBinding
        return credentialsBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val SUBSCRIBER_ACCESS_CONTROL_URL =
            "https://help.example/@go/cid/SubscriberAccessControlMobileCredentials"

        private const val USER_INFO_NAME = "USER_INFO_NAME"
        private const val USER_INFO_POSITION = "USER_INFO_POSITION"
        private const val USER_INFO_INITIALS = "USER_INFO_INITIALS"
        private const val USER_LOGGED_IN_KEY = "USER_LOGGED_IN_KEY"

        /**
         * Initials may be null, which leaves that view empty; name and position are non-null here,
         * yet onCreateView still reads them defensively.
         */
        fun newInstance(
            name: String,
            position: String,
            initials: String?,
            userLoggedIn: Boolean
        ): Fragment {
            return CredentialsActiveFragment().apply {
                arguments = Bundle().apply {
                    putString(USER_INFO_NAME, name)
                    putString(USER_INFO_POSITION, position)
                    putString(USER_INFO_INITIALS, initials)
                    putBoolean(USER_LOGGED_IN_KEY, userLoggedIn)
                }
            }
        }
    }
}
