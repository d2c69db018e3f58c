/*
 * Shows the step where the user joins a camera's temporary Wi‑Fi network, acting as the view half
 * of a presenter pair. onCreate creates the Wi‑Fi helper and registers the settings launcher.
 * onViewCreated inflates numbered instruction rows into a container, wires the settings button to
 * the presenter and hides the content behind a loading icon. The presenter then calls back through
 * the view methods to fill in the Wi‑Fi name, swap the step text for certain models, open Wi‑Fi
 * settings, toggle Wi‑Fi as the default network, reveal the content and move on to the
 * command-sending screen.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.DeviceAccessPointFragmentBinding
import com.lorvirio.alarmmobile.android.databinding.NumberedInstructionTextBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PrerequisiteInstallationInfoWrapper
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.DeviceAccessPointPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.DeviceAccessPointPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.InstallationCommandManagerFactory
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.AlarmWifiManager
import com.lorvirio.alarmmobile.android.util.VersionUtils
import com.lorvirio.alarmmobile.android.util.viewBinding

class DeviceAccessPointFragment :
    BaseCameraInstallationFragmentMVP<AlarmNoClient, DeviceAccessPointView, DeviceAccessPointPresenter>(R.layout.device_access_point_fragment),
    DeviceAccessPointView {

    /**
     * Created in onCreate from the host activity and used only by the two default-network toggles
     * near the end of the class.
     */
    private lateinit var alarmWifiManager: AlarmWifiManager
    private val deviceAccessPointFragmentBinding by viewBinding(DeviceAccessPointFragmentBinding::bind)
    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * fragment starts; showWifiSettingsPanel is its only caller.
     */
    private lateinit var wifiResultLauncher: ActivityResultLauncher<Intent>

    /**
     * These row bindings exist only between onViewCreated and onDestroyView. They are nullable so
     * that update calls arriving after the view is gone do nothing.
     */
    private var wifiSettingsInstructionTextBinding: NumberedInstructionTextBinding? = null
    private var passwordInstructionTextBinding: NumberedInstructionTextBinding? = null
    private var returnToAppInstructionTextBinding: NumberedInstructionTextBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each row is inflated with attachToParent false so its texts can be filled in first; the
        // addView calls below then fix the order of the rows in the container.
        wifiSettingsInstructionTextBinding = NumberedInstructionTextBinding.inflate(
            LayoutInflater.from(context),
            deviceAccessPointFragmentBinding.instructionStepsContainer, false
        )

        passwordInstructionTextBinding = NumberedInstructionTextBinding.inflate(
            LayoutInflater.from(
                context
            ), deviceAccessPointFragmentBinding.instructionStepsContainer, false
        )

        returnToAppInstructionTextBinding = NumberedInstructionTextBinding.inflate(
            LayoutInflater.from(context),
            deviceAccessPointFragmentBinding.instructionStepsContainer, false
        )

        // Set the titles
        deviceAccessPointFragmentBinding.connectWifiHeader.cameraInstallationsHeaderTitle.setText(
            R.string.camera_installation_connect_video_device
        )
        deviceAccessPointFragmentBinding.connectWifiHeader.cameraInstallationsHeaderDesc.setText(
            R.string.camera_installation_created_temporary_wifi
        )

        deviceAccessPointFragmentBinding.gotoWifiSettingsButton.setOnClickListener {
            presenter.onWifiSettingsButtonClicked()
        }

        // Set the instruction step texts
        wifiSettingsInstructionTextBinding?.apply {
            // Only two rows are added to the container: the settings step, numbered 1, and the
            // return-to-app step, numbered 2.
            instructionNumberText.setText("1")
            instructionDescText.setText(
                getTextBasedOnVersion(
                    R.string.camera_installation_goto_wifi_settings_no_sign_in,
                    R.string.camera_installation_goto_wifi_settings_no_sign_in_pre29
                )
            )
            deviceAccessPointFragmentBinding.instructionStepsContainer.addView(root)
        }

        returnToAppInstructionTextBinding?.apply {
            instructionNumberText.setText("2")
            instructionDescText.setText(
                getTextBasedOnVersion(
                    R.string.camera_installation_return_to_app,
                    R.string.camera_installation_return_to_app_pre29
                )
            )
            deviceAccessPointFragmentBinding.instructionStepsContainer.addView(root)
        }

        // The content stays hidden behind the loading icon until the presenter calls hideLoading.
        showLoading()
    }

    /**
     * Chooses between two string resources by whether VersionUtils reports settings panel support,
     * then parses the chosen string as legacy-mode HTML. For step 1 on a device with support,
     * camera_installation_goto_wifi_settings_no_sign_in is shown; otherwise its _pre29 variant is
     * used.
     */
    private fun getTextBasedOnVersion(
        @StringRes stringResId: Int,
        @StringRes pre29StringResId: Int
    ): Spanned {
        return if (VersionUtils.versionSupportsSettingsPanel()) {
            HtmlCompat.fromHtml(getString(stringResId), HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            HtmlCompat.fromHtml(getString(pre29StringResId), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        alarmWifiManager = AlarmWifiManager(activity)

        // Registers a launcher for setting WiFi
        wifiResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // No-op
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the row bindings here drops their references to the destroyed view hierarchy.
        wifiSettingsInstructionTextBinding = null
        passwordInstructionTextBinding = null
        returnToAppInstructionTextBinding = null
    }

    // MVP Methods
    override fun createPresenter(): DeviceAccessPointPresenter {
        return DeviceAccessPointPresenterImpl(alarmApplication, InstallationCommandManagerFactory())
    }

    // DeviceAccessPointView Methods
    override fun setWifiName(wifiName: String) {
        deviceAccessPointFragmentBinding.connectWifiName.setText(
            wifiName
        )
    }

    /**
     * Runs the base class handling first, then passes the tap on to the presenter.
     */
    override fun onNextButtonClicked() {
        super.onNextButtonClicked()
        presenter.onNextButtonClicked()
    }

    override fun updateWifiStepDescForSkybell() {
        // Replaces the text of row 1 in place, choosing the serial variant through the same
        // version check that picked the default text.
        wifiSettingsInstructionTextBinding?.instructionDescText?.setText(
            getTextBasedOnVersion(
                R.string.camera_installation_goto_wifi_settings_serial_no_sign_in,
                R.string.camera_installation_goto_wifi_settings_serial_no_sign_in_pre29
            )
        )
    }

    override fun updateWifiStepDescForW115C() {
        // Unlike the other step texts, this one has no version-specific variant and is always the
        // same resource.
        wifiSettingsInstructionTextBinding?.instructionDescText?.setText(
            HtmlCompat.fromHtml(
                getString(R.string.camera_installation_goto_wifi_settings_w115c),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
    }

    override fun launchConnectingCameraScreen(infoWrapper: PrerequisiteInstallationInfoWrapper) {
        startNewFragment(SendInstallationCommandsFragment.newInstance(infoWrapper), true)
    }

    override fun showWifiSettingsPanel() {
        // Opens the inline Wi‑Fi panel through the registered launcher; the callback ignores the
        // result.
        wifiResultLauncher.launch(Intent(Settings.Panel.ACTION_WIFI))
    }

    override fun gotoDeviceWifiSettingsScreen() {
        // Opens the full system Wi‑Fi settings screen as a new task, with no result callback.
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun showLoading() {
        deviceAccessPointFragmentBinding.mainViewGroup.visibility = View.GONE
        deviceAccessPointFragmentBinding.loadingIcon.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        deviceAccessPointFragmentBinding.mainViewGroup.visibility = View.VISIBLE
        deviceAccessPointFragmentBinding.loadingIcon.visibility = View.GONE
    }

    // Menu Item Methods
    override fun hasNextButton(): Boolean {
        return true
    }

    override fun handleBackArrow(): Boolean {
        return onBackPressed()
    }

    override fun handleBackButton(): Boolean {
        return onBackPressed()
    }

    private fun onBackPressed(): Boolean {
        // Clears the identifier of the camera being installed when the user leaves this step. Both
        // the back arrow and the back button reach this method and both get false.
        sharedCameraHelper.currentInstallingCamera.identifier = null

        return false
    }

    override fun setWifiAsDefaultNetwork() {
        // Passing true makes Wi‑Fi the default network; removeWifiAsDefaultNetwork passes false to
        // undo it.
        alarmWifiManager.setDefaultNetworkToWifi(true)
    }

    override fun removeWifiAsDefaultNetwork() {
        alarmWifiManager.setDefaultNetworkToWifi(false)
    }

    override fun showBottomNavigationView(): Boolean {
        return CameraInstallationFlowManager.shouldShowBottomNavigationView
    }

    companion object {
        fun newInstance(): DeviceAccessPointFragment {
            val fragment = DeviceAccessPointFragment()
            // Any presenter cached for this fragment is removed before the new instance is
            // returned.
            fragment.removePresenterFromCacheIfPresent()

            return fragment
        }
    }
}
