/*
 * Hosts the manual Wi-Fi setup screen of the camera installation flow and relays the SSID,
 * password and spinner choices to a presenter. newInstance packs the optional network item and a
 * flag into the arguments. createPresenter reads the flag, and onCreate passes the item and any
 * saved spinner positions to the presenter through setExistingValues. The presenter then drives
 * the view through the update, display and launch callbacks, while selections, password length and
 * the Next click flow back to it. The two current spinner positions are the shared state, and
 * onSaveInstanceState stores them across recreation.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ManualWifiSetupLayoutBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.BaseCameraInstallationFragmentMVP
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter.ManualWifiSetupPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter.ManualWifiSetupPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.utils.displayManualWifiSetupScreen
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.utils.showLoading
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.utils.updateAlgorithmSpinnerVisibility
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.utils.updateUiWithSelectedNetwork
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.view.ManualWifiSetupView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.BundleUtils
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

/**
 * Argument key for the Parcelable WifiNetworkListItem, read back with getParcelable in onCreate.
 */
private const val WIFI_NETWORK_INFORMATION = "WIFI_NETWORK_INFORMATION"
/**
 * Argument key for the boolean that says whether a network item was passed; newInstance writes it
 * in both branches.
 */
private const val SELECTED_WIFI_NETWORK_PROVIDED = "SELECTED_WIFI_NETWORK_PROVIDED"
/**
 * Saved-state keys for the two spinner positions, written in onSaveInstanceState and read in
 * onCreate.
 */
private const val PREVIOUSLY_SELECTED_ENCRYPTION_POSITION = "PREVIOUSLY_SELECTED_ENCRYPTION_POSITION"
private const val PREVIOUSLY_SELECTED_ALGORITHM_POSITION = "PREVIOUSLY_SELECTED_ALGORITHM_POSITION"
/**
 * Marks a position as not recorded: it is the starting value of both position fields and the
 * default when reading saved state, so the presenter receives -1 when nothing was saved.
 */
private const val INVALID_SPINNER_POSITION = -1

/**
 * Fragment used to provide access to manual wifi configuration information.
 */
class ManualWifiSetupFragment : BaseCameraInstallationFragmentMVP<AlarmNoClient, ManualWifiSetupView,
        ManualWifiSetupPresenter>(R.layout.manual_wifi_setup_layout), ManualWifiSetupView,
    AdapterView.OnItemSelectedListener {

    /**
     * The binding is only usable while the view exists, so every method that touches it must run
     * between onViewCreated and onDestroyView.
     */
    private val binding by viewBinding(ManualWifiSetupLayoutBinding::bind)

    /**
     * Set only in onItemSelected and written to outState, so a user's spinner choice survives
     * recreation.
     */
    private var currentlySelectedEncryptionPosition = INVALID_SPINNER_POSITION
    private var currentlySelectedAlgorithmPosition = INVALID_SPINNER_POSITION

    /**
     * Assigned only when the presenter calls the matching update method, so reading either adapter
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var encryptionAdapter: ArrayAdapter<String>
    private lateinit var algorithmAdapter: ArrayAdapter<String>

    override fun getTitleResource(): Int {
        return R.string.camera_installations_network_setup
    }

    override fun hasNextButton() = true

    override fun isSecure() = true

    override fun showBottomNavigationView() = false

    override fun createPresenter(): ManualWifiSetupPresenter {
        // The default of true applies only when the fragment has no arguments at all, because
        // newInstance always stores this flag.
        val isHardwareNetworkSelectedProvided =
            arguments?.let { BundleUtils.getAndRemoveBoolean(it, SELECTED_WIFI_NETWORK_PROVIDED) } ?: true
        return ManualWifiSetupPresenterImpl(alarmApplication, isHardwareNetworkSelectedProvided,
            sharedCameraHelper.currentInstallingCamera)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and later use the typed overload; older versions use the untyped call with a safe
        // cast, so a value of another type becomes null rather than throwing. The result is also
        // null when there are no arguments or newInstance got null.
        val selectedNetworkItem = arguments?.let {
            if (BaseVersionUtils.isVersionAtLeast13()) {
                it.getParcelable(WIFI_NETWORK_INFORMATION, WifiNetworkListItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(WIFI_NETWORK_INFORMATION) as? WifiNetworkListItem
            }
        }
        var previouslySelectedEncryptionPosition = INVALID_SPINNER_POSITION
        var previouslySelectedAlgorithmPosition = INVALID_SPINNER_POSITION

        // On first creation there is no saved state, so both positions stay at -1.
        savedInstanceState?.let {
            previouslySelectedEncryptionPosition =
                BundleUtils.getAndRemoveInt(it, PREVIOUSLY_SELECTED_ENCRYPTION_POSITION, INVALID_SPINNER_POSITION)
            previouslySelectedAlgorithmPosition =
                BundleUtils.getAndRemoveInt(it, PREVIOUSLY_SELECTED_ALGORITHM_POSITION, INVALID_SPINNER_POSITION)
        }

        // The safe call skips the handoff if no presenter exists yet.
        presenter?.setExistingValues(
            selectedNetworkItem,
            previouslySelectedEncryptionPosition,
            previouslySelectedAlgorithmPosition
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached here rather than in onCreate because they need the view binding.
        setSpinnerAdapterListener()
        setPasswordTextChangeListener()

        // Keeps the display awake on this screen; the flag is cleared in onDestroyView so it does
        // not stay on the activity window after leaving.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroyView() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stores -1 for a spinner the user never touched.
        outState.putInt(PREVIOUSLY_SELECTED_ENCRYPTION_POSITION, currentlySelectedEncryptionPosition)
        outState.putInt(PREVIOUSLY_SELECTED_ALGORITHM_POSITION, currentlySelectedAlgorithmPosition)
    }

    private fun setSpinnerAdapterListener() {
        binding.securitySpinner.onItemSelectedListener = this
        binding.algorithmSpinner.onItemSelectedListener = this
    }

    private fun setPasswordTextChangeListener() {
        binding.wifiPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) = Unit
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Sends the new password length on every edit; for example, typing a third
                // character sends 3, and the presenter decides the Next button state.
                presenter?.updateNextButton(s.length)
            }
        })
    }

    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.initOptionsMenu(menu, inflater)
        // Re-evaluates the Next button when the menu is built, using any text already in the
        // password field.
        presenter.updateNextButton(binding.wifiPassword.length())
    }

    override fun updateUiWithSelectedWifiNetwork(networkName: String) {
        binding.updateUiWithSelectedNetwork(networkName)
    }

    override fun displayManualWifiSetupScreen() {
        binding.displayManualWifiSetupScreen()
    }

    /**
     * Each call builds a new adapter that replaces the previous list; setSelection passes false so
     * the jump to the given position is not animated.
     */
    override fun updateEncryptionPropertiesSpinner(encryptionProperties: List<String>, selectedPosition: Int) {
        encryptionAdapter = ArrayAdapter(viewContext, android.R.layout.simple_spinner_dropdown_item,
            encryptionProperties)
        binding.securitySpinner.apply {
            adapter = encryptionAdapter
            setSelection(selectedPosition, false)
        }
    }

    override fun updateAlgorithmPropertiesSpinner(algorithmProperties: List<String>, selectedPosition: Int) {
        algorithmAdapter = ArrayAdapter(viewContext, android.R.layout.simple_spinner_dropdown_item,
            algorithmProperties)
        binding.algorithmSpinner.apply {
            adapter = algorithmAdapter
            setSelection(selectedPosition, false)
        }
    }

    /**
     * Both spinners share this listener, so the view id picks which value changed.
     */
    override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        when (adapterView.id) {
            binding.securitySpinner.id -> {
                currentlySelectedEncryptionPosition = position
                presenter.apply {
                    // The encryption value is set before the Next button is re-evaluated with the
                    // current password length, so the button check sees the new choice.
                    setEncryptionPropertyValue(position)
                    updateNextButton(binding.wifiPassword.length())
                }
            }
            binding.algorithmSpinner.id -> {
                currentlySelectedAlgorithmPosition = position
                // An algorithm change does not re-evaluate the Next button.
                presenter?.setAlgorithmPropertyValue(position)
            }
        }
    }

    /**
     * Nothing happens here, so the stored positions keep their last values.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    private fun displayInputFieldErrorDialog(messageToDisplay: String) {
        showFragmentDialog(DialogFactory.buildInvalidCharactersDialog(this,
            R.string.camera_installations_invalid_characters_found,
            R.string.camera_installations_invalid_characters_found, messageToDisplay))
    }

    override fun displaySsidErrorDialog(invalidSsidCharacters: String, unSupportedCharacters: String) {
        // Fills the message with both the characters found in the input and the unsupported
        // character set.
        val fullErrorMessage = getString(R.string.camera_installations_invalid_ssid_characters,
            invalidSsidCharacters, unSupportedCharacters)
        displayInputFieldErrorDialog(fullErrorMessage)
        // Focus returns to the SSID field so the user can correct it after the dialog.
        binding.wifiSsid.requestFocus()
    }

    override fun displayPasswordErrorDialog(invalidPasswordCharacters: String, unSupportedCharacters: String) {
        val fullErrorMessage = getString(R.string.camera_installations_invalid_password_characters,
            invalidPasswordCharacters, unSupportedCharacters)
        displayInputFieldErrorDialog(fullErrorMessage)
        // Focus returns to the password field for correction.
        binding.wifiPassword.requestFocus()
    }

    override fun showLoading() {
        binding.showLoading()
    }

    override fun launchConnectingToNetworkScreen(wifiNetworkItem: WifiNetworkListItem) {
        // Forwards the network item that the presenter built to DeviceNetworkConnectFragment.
        startNewFragment(DeviceNetworkConnectFragment.newInstance(wifiNetworkItem), true)
    }

    override fun unsecuredWifiEncryptionAlgorithmSelected() {
        // GONE hides the algorithm spinner and frees its layout space when an unsecured option is
        // chosen.
        binding.updateAlgorithmSpinnerVisibility(View.GONE)
    }

    override fun securedWifiEncryptionAlgorithmSelected() {
        binding.updateAlgorithmSpinnerVisibility(View.VISIBLE)
    }

    override fun launchDestinationScreen(destinationScreen: String, results: Bundle?) {
        // Results are set only when provided, and before navigation, so the target screen can read
        // them.
        results?.let {
            setFragmentResults(it)
        }
        CameraInstallationFlowManager.moveToTargetFragment(parentFragmentManager, destinationScreen)
    }

    override fun onNextButtonClicked() {
        // Passes the raw text of both fields; the outcome comes back through the error dialog or
        // launch callbacks.
        presenter?.validateInputFields(binding.wifiSsid.text.toString(), binding.wifiPassword.text.toString())
    }

    companion object {
        /**
         * Used for creating a new instance of the ManualWiFiSetupFragment class.
         * @param wifiNetworkInformation [WifiNetworkListItem] selected network information.
         */
        fun newInstance(wifiNetworkInformation: WifiNetworkListItem?): ManualWifiSetupFragment {
            val fragment = ManualWifiSetupFragment()
            val arguments = Bundle()

            // A non-null item is stored with the flag set to true; for null only the flag is
            // stored as false, so onCreate's lookup yields null.
            wifiNetworkInformation?.let {
                arguments.putParcelable(WIFI_NETWORK_INFORMATION, it)
                arguments.putBoolean(SELECTED_WIFI_NETWORK_PROVIDED, true)
            } ?: run {
                arguments.putBoolean(SELECTED_WIFI_NETWORK_PROVIDED, false)
            }

            fragment.arguments = arguments

            // Remove this fragment from the presenter cache so that every new instance gets a new presenter.
            fragment.removePresenterFromCacheIfPresent()

            return fragment
        }
    }
}
