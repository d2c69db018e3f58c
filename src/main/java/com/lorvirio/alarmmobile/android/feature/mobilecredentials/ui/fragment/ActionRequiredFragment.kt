/*
 * Shows one "action required" screen for the credential feature, chosen by an ActionRequiredType
 * passed in the arguments: enabling NFC, Bluetooth or location, or granting Bluetooth or location
 * permission. setupActionRequiredViews maps the type to strings, an icon and a click action, and
 * the permission-request types also ask for the permission as soon as the view is created. Button
 * clicks for enabling a radio go through the presenter, which calls back into the enable*Clicked
 * methods here to open the matching system settings page. Logged-out users also see a login button
 * that restarts the app on the login screen.
 */
package com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.fragment

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CredentialsActionRequiredBinding
import com.lorvirio.alarmmobile.android.feature.auth.login.LoginActivity
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestFragmentHelper
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.presenter.ActionRequiredPresenter
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.presenter.ActionRequiredPresenterImpl
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.view.ActionRequiredView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient

/**
 * Acts as both the MVP host for ActionRequiredPresenter and the view that presenter drives.
 */
class ActionRequiredFragment : AlarmMvpFragment<AlarmNoClient, ActionRequiredView, ActionRequiredPresenter>(),
    ActionRequiredView {

    /**
     * Nullable so it can be cleared in onDestroyView; every use goes through safe calls.
     */
    private var binding: CredentialsActionRequiredBinding? = null

    /**
     * Read from arguments in onCreateView and used later by setViewResources and hasTitle, so it
     * must be set before either runs.
     */
    private var userLoggedIn: Boolean = false

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created; the result callback is empty, so grant results are not
     * handled in this fragment.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = CredentialsActionRequiredBinding.inflate(inflater, container, false)

        // A missing or foreign argument leaves the screen with its layout defaults, because only
        // an ActionRequiredType reaches setupActionRequiredViews.
        val actionRequired = arguments?.getSerializable(ACTION_REQUIRED_KEY)
        userLoggedIn = arguments?.getBoolean(USER_LOGGED_IN_KEY) ?: false
        if (actionRequired is ActionRequiredType) {
            setupActionRequiredViews(actionRequired)
        }
        return binding?.root
    }

    private fun setupActionRequiredViews(type: ActionRequiredType) {
        when (type) {
            ActionRequiredType.ENABLE_NFC -> {
                setViewResources(
                    R.string.credentials_enable_nfc,
                    R.string.credentials_nfc_access,
                    R.string.credentials_allow_access_nfc,
                    R.drawable.icn_nfc
                ) {
                    presenter.onEnableNfcClicked()
                }
            }
            ActionRequiredType.ENABLE_BLUETOOTH -> {
                setBluetoothResources { presenter.onEnableBluetoothClicked() }
            }
            // The button sends the user to the app's system settings page, while the permission
            // dialog is launched at once; this branch and the one below are skipped entirely when
            // the root view has no context.
            ActionRequiredType.REQUEST_BLUETOOTH_PERMISSION -> {
                binding?.root?.context?.also { context ->
                    setBluetoothResources {
                        startActivity(LocationRequestFragmentHelper.getGoToAndroidSettingsIntent(context))
                    }
                    requestBluetoothPermission()
                }
            }
            ActionRequiredType.BLUETOOTH_PERMISSION_NOT_GRANTED -> {
                binding?.root?.context?.also { context ->
                    setBluetoothResources {
                        startActivity(LocationRequestFragmentHelper.getGoToAndroidSettingsIntent(context))
                    }
                }
            }
            ActionRequiredType.ENABLE_LOCATION -> {
                setLocationResources { presenter.onEnableLocationClicked() }
            }
            // The button is hidden and has no listener, because the runtime permission dialog is
            // shown immediately instead.
            ActionRequiredType.REQUEST_LOCATION_PERMISSION -> {
                setLocationResources(null)
                binding?.enableButton?.visibility = View.INVISIBLE
                requestLocationPermission()
            }
            // Once permission is not granted, the dialog is not shown again; the only route
            // offered is the system settings page.
            ActionRequiredType.LOCATION_PERMISSION_NOT_GRANTED -> {
                binding?.root?.context?.also { context ->
                    setLocationResources {
                        startActivity(LocationRequestFragmentHelper.getGoToAndroidSettingsIntent(context))
                    }
                }
            }
            else -> {}
        }
    }

    private fun setLocationResources(listener: View.OnClickListener?) {
        setViewResources(
            R.string.credentials_enable_location,
            R.string.credentials_location_access,
            R.string.credentials_allow_access_location,
            R.drawable.icn_location,
            listener
        )
    }

    private fun setBluetoothResources(listener: View.OnClickListener?) {
        setViewResources(
            R.string.credentials_enable_bluetooth,
            R.string.credentials_bt_access,
            R.string.credentials_allow_access_bt,
            R.drawable.ic_bluetooth_white,
            listener
        )
    }

    /**
     * Shared by every type so that all screens set the same four views and the login button in the
     * same way; nothing happens when the binding is already null.
     */
    private fun setViewResources(
        enableButtonText: Int,
        accessTitle: Int,
        accessSubtitle: Int,
        icon: Int,
        listener: View.OnClickListener?
    ) {
        binding?.let { binding ->
            binding.enableButton.also { button ->
                button.text = getString(enableButtonText)
                button.setOnClickListener(listener)
            }
            binding.accessTitle.setText(accessTitle)
            binding.accessSubtitle.text = getString(accessSubtitle)
            binding.iconActionRequired.setImageResource(icon)
            // GONE removes the login button from layout for logged-in users; otherwise its click
            // is routed through the presenter to launchLogin.
            if (userLoggedIn) {
                binding.launchLoginButton.visibility = View.GONE
            } else {
                binding.launchLoginButton.also { button ->
                    button.visibility = View.VISIBLE
                    button.setOnClickListener { presenter.onLoginClicked() }
                }
            }
        }
    }

    private fun requestLocationPermission() {
        // Uses the fragment's own permission request with a fixed request code, unlike the
        // Bluetooth path, which goes through the registered launcher.
        requestPermissions(arrayOf(ACCESS_FINE_LOCATION), 64560)
    }

    private fun requestBluetoothPermission() {
        // Asks for both Bluetooth runtime permissions in one dialog.
        requestPermissionLauncher.launch(arrayOf(BLUETOOTH_SCAN, BLUETOOTH_CONNECT))
    }

    override fun enableNfcClicked() {
        startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
    }

    override fun enableBluetoothClicked() {
        startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
    }

    override fun enableLocationClicked() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    override fun launchLogin() {
        val intent = Intent(context, LoginActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK discards the current task, so back from login does not
            // return here; the extra tells LoginActivity where it was started from.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("EXTRA_LAUNCH_LOGIN_FROM_CREDENTIALS", true)
        }
        startActivity(intent)
        // Also finishes the hosting activity in case the flags have not already removed it.
        activity?.finish()
    }

    override fun createPresenter(): ActionRequiredPresenter {
        return ActionRequiredPresenterImpl(alarmApplication)
    }

    /**
     * Only logged-in users see a title.
     */
    override fun hasTitle(): Boolean {
        return userLoggedIn
    }

    override fun getTitleResource(): Int {
        return R.string.wallet_title
    }

    override fun getMenuTitleResource(): Int {
        return R.string.menu_wallet
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view hierarchy is not held while the fragment
        // itself lives on.
        binding = null
    }

    companion object {
        private const val ACTION_REQUIRED_KEY = "ACTION_REQUIRED_KEY"
        private const val USER_LOGGED_IN_KEY = "USER_LOGGED_IN_KEY"

        /**
         * Stores the type as Serializable and the login flag in the arguments so both survive
         * fragment recreation.
         */
        fun newInstance(actionRequired: ActionRequiredType, userLoggedIn: Boolean): Fragment {
            return ActionRequiredFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ACTION_REQUIRED_KEY, actionRequired)
                    putBoolean(USER_LOGGED_IN_KEY, userLoggedIn)
                }
            }
        }
    }
}
