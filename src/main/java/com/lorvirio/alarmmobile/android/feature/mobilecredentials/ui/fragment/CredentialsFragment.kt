/*
 * Hosts the mobile credentials screen. It builds the presenter and forwards lifecycle events and
 * user actions to it. It keeps a single tagged child fragment, which is swapped out each time the
 * presenter calls refresh with a new CredentialsUiState. The broadcast receiver is registered in
 * onResume and unregistered in onPause, so settings broadcasts reach the presenter through
 * refreshCredentialsState only while the screen is resumed. A request token given at creation is
 * passed to the presenter on the first resume only. The application's logged-in flag is copied
 * into the active, error and action-required children when they are created.
 */
package com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.auth.login.LoginActivity
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.client.MobileCredentialsClient
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.CredentialsStateManager
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.permission.MobileCredentialsRepositoryProvider
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.permission.MobileCredentialsSettingsRepositoryProvider
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.permission.TroubleshootInfoRepositoryProvider
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.presenter.CredentialsUiState
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.presenter.MobileCredentialsPresenter
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.presenter.MobileCredentialsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.AndroidLocationStateDetector
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.AndroidNfcStateDetector
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.CredentialsBroadcastReceiver
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.CredentialsBroadcastReceiverListener
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.ErrorOkClickListener
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.view.MobileCredentialsView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.BundleUtils
import com.lorvirio.alarmmobile.bluetooth.common.permission.AndroidBtPermissionStateDetector
import com.lorvirio.alarmmobile.bluetooth.common.validation.AndroidBtStateDetector
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import optional.WaveLynxServicesManagerImpl

private const val REQUEST_TOKEN_KEY = "REQUEST_TOKEN_KEY"
private const val SCREEN_OPENED_FROM_KEY = "SCREEN_OPENED_FROM_KEY"
private const val CREDENTIALS_FRAGMENT_TAG = "CREDENTIALS_FRAGMENT"

class CredentialsFragment : AlarmMvpFragment<MobileCredentialsClient, MobileCredentialsView, MobileCredentialsPresenter>(),
    MobileCredentialsView, CredentialsBroadcastReceiverListener, ErrorOkClickListener {

    companion object {
        /**
         * screenOpenedFrom is stored by its enum name, and onStart passes that string on to the
         * presenter.
         */
        fun newInstance(requestToken: String? = null, screenOpenedFrom: OpenedFrom): AlarmFragment = CredentialsFragment().apply {
            arguments = Bundle().apply {
                putString(REQUEST_TOKEN_KEY, requestToken)
                putString(SCREEN_OPENED_FROM_KEY, screenOpenedFrom.name)
            }
        }
    }

    enum class OpenedFrom {
        LAUNCHER,
        DEEPLINK,
        WALLET_MENU,
        BLUETOOTH_NOTIFICATION,
        LOGOUT_FROM_APP,
        UNKNOWN;

        companion object {
            /**
             * The match is exact and case-sensitive, so a string such as "deeplink" or an empty
             * string yields UNKNOWN.
             */
            fun fromString(stringValue: String): OpenedFrom {
                return entries.firstOrNull { it.name == stringValue } ?: UNKNOWN
            }
        }
    }

    /**
     * One receiver instance is created on first use and then reused for every register and
     * unregister pair in onResume and onPause.
     */
    private val receiver by lazy {
        CredentialsBroadcastReceiver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.credentials_fragment_container, container, false)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen comes back to the foreground, so the presenter is told
        // about the opening every time. Missing arguments report "UNKNOWN".
        presenter.onScreenOpened(arguments?.getString(SCREEN_OPENED_FROM_KEY) ?: OpenedFrom.UNKNOWN.name)
    }

    override fun onResume() {
        super.onResume()

        context?.let {
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to this receiver.
            ContextCompat.registerReceiver(
                it,
                receiver,
                receiver.provideIntentFilter(),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        // The token is consumed once so it is not reused on later resumes
        BundleUtils.getAndRemoveString(arguments, REQUEST_TOKEN_KEY)?.let {
            presenter.onAuthenticationRequested(it)
        }

        // This runs after any token has been handed over, so the presenter sees the authentication
        // request before the resume notification.
        presenter.onScreenResumed()
    }

    /**
     * At most one tagged child exists at a time. Any previous child is removed at once, then the
     * fragment for the new state is added with the same tag.
     */
    private fun launchCredentialsFragment(state: CredentialsUiState) {
        val userLoggedIn = alarmApplication.isUserLoggedIn

        val existingFragment = childFragmentManager.findFragmentByTag(CREDENTIALS_FRAGMENT_TAG)
        existingFragment?.let { fragment ->
            runOnUiThread {
                // commitNow applies the removal immediately instead of queueing it behind later
                // transactions.
                childFragmentManager.beginTransaction().remove(fragment).commitNow()
            }
        }

        val transaction = childFragmentManager.beginTransaction()
        // The when covers all four CredentialsUiState cases. The loading screen is the only one
        // that gets no logged-in flag.
        val fragment = when (state) {
            is CredentialsUiState.Loading -> CredentialsLoadingFragment.newInstance()
            is CredentialsUiState.BadgeAvailable -> CredentialsActiveFragment.newInstance(state.name, state.position, state.initials, userLoggedIn)
            is CredentialsUiState.Error -> CredentialsErrorFragment.newInstance(state.errorType, userLoggedIn)
            is CredentialsUiState.ActionRequired -> ActionRequiredFragment.newInstance(state.actionType, userLoggedIn)
        }
        // Reusing CREDENTIALS_FRAGMENT_TAG lets the next call find this child and remove it.
        transaction.replace(R.id.credentials_fragment_child, fragment, CREDENTIALS_FRAGMENT_TAG)
            .commit()
    }

    override fun refresh(uiState: CredentialsUiState) {
        launchCredentialsFragment(uiState)
    }

    /**
     * A single settings repository instance is given to both the presenter and
     * CredentialsStateManager, so both read the same settings state.
     */
    override fun createPresenter(): MobileCredentialsPresenter {
        val context = alarmApplication.context
        val credentialsSettingsRepository =
            MobileCredentialsSettingsRepositoryProvider(context).getCredentialsSettingsRepository()
        return MobileCredentialsPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor(),
            MobileCredentialsRepositoryProvider(context).getCredentialsRepository(),
            credentialsSettingsRepository,
            TroubleshootInfoRepositoryProvider(context).getTroubleshootInfoRepository(),
            CredentialsStateManager(
                credentialsSettingsRepository,
                AndroidNfcStateDetector(context),
                AndroidBtStateDetector(),
                AndroidLocationStateDetector(context),
                AndroidBtPermissionStateDetector(context)
            ),
            WaveLynxServicesManagerImpl(alarmApplication.context)
        )
    }

    /**
     * The broadcast receiver calls this when a relevant broadcast arrives, and it asks the
     * presenter to re-evaluate the credentials state.
     */
    override fun refreshCredentialsState() {
        presenter.onSettingsUpdated()
    }

    override fun onPause() {
        super.onPause()
        // This undoes the registration made in onResume.
        context?.unregisterReceiver(receiver)
    }

    override fun handleOkError(errorType: CredentialsErrorType) {
        presenter.onOkErrorClicked(errorType)
    }

    /**
     * The host activity is finished after LoginActivity starts, so Back does not return to this
     * screen.
     */
    override fun launchLogin() {
        startActivity(
            Intent(context, LoginActivity::class.java)
        )
        activity?.finish()
    }
}
