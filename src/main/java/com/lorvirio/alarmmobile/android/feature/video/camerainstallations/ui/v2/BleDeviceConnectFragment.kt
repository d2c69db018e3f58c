/*
 * Shows a loading animation while a camera found over BLE is being connected, then routes the user
 * on according to the outcome the presenter reports. The scan result to connect to arrives in the
 * arguments and is handed to the presenter in onCreate, before any view exists. On success the
 * presenter calls launchWifiProvisioningScreens, which pushes the stored Wi-Fi credentials screen.
 * On pairing failure or Bluetooth being off, a UI state is stored as a fragment result and the
 * flow jumps back to BleDeviceConnectionSetupFragment, which reads that state in onStart. Back
 * presses are reported to the presenter before the base class handles them.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.BleDeviceConnectLayoutBinding
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.CurrentlySelectedDevice
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui.BaseInstallationFragmentV2MVP
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2.BleDeviceConnectPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2.BleDeviceConnectPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.fragment.StoredWifiCredentialsFragment
import com.lorvirio.alarmmobile.android.util.BundleUtils
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.CameraScanResult
import com.bumptech.glide.Glide

internal class BleDeviceConnectFragment : BaseInstallationFragmentV2MVP<BleDeviceConnectPresenter>(), BleDeviceConnectView {
    private val binding: BleDeviceConnectLayoutBinding by viewBinding { BleDeviceConnectLayoutBinding.bind(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If there are no arguments or no scan result under CONNECTING_BLE_DEVICE, onCreate
        // returns early and the presenter is never told which device to connect.
        val arguments = arguments ?: return
        val connectingBleDevice: CameraScanResult =
            BundleUtils.getAndRemoveParcelable(arguments, "CONNECTING_BLE_DEVICE")
                ?: return

        val presenter = getCurrentPresenter()
        presenter.setConnectingBleDevice(connectingBleDevice)
    }

    override fun getLayoutToInflate() = R.layout.ble_device_connect_layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showLoadingPage()
    }

    private fun showLoadingPage() {
        // Loading through the view ties the GIF load to the lifecycle of the fragment that hosts it.
        Glide
            .with(binding.pageGif)
            .asGif()
            .load(R.drawable.ble_device_connection_loading)
            .into(binding.pageGif)
    }

    override fun launchWifiProvisioningScreens() {
        startNewFragment(StoredWifiCredentialsFragment.newInstance(), addToBackStack = true)
    }

    override fun showPairingFailedScreen() {
        fallBackToBleDeviceConnectionSetupFragment(BleDeviceConnectionSetupPageUiState.BleDevicePairingFailed)
    }

    /**
     * Both failure paths reuse the setup screen; BluetoothNotEnabled is a
     * BleRequirementActionUiState, which is accepted here as a
     * BleDeviceConnectionSetupPageUiState.
     */
    override fun showBluetoothNotEnabledScreen() {
        fallBackToBleDeviceConnectionSetupFragment(BleRequirementActionUiState.BluetoothNotEnabled)
    }

    /**
     * The presenter is notified first, then the base class decides whether the press was consumed,
     * and its result is returned.
     */
    override fun handleBackArrow(): Boolean {
        onBackButtonPressed()
        return super.handleBackArrow()
    }

    override fun handleBackButton(): Boolean {
        onBackButtonPressed()
        return super.handleBackArrow()
    }

    private fun onBackButtonPressed() = with(getCurrentPresenter()) {
        onBackButtonPressed()
    }

    private fun fallBackToBleDeviceConnectionSetupFragment(state: BleDeviceConnectionSetupPageUiState) {
        // This key must match the one BleDeviceConnectionSetupFragment reads from fragmentResults
        // in onStart, and the result is set before the move to that fragment.
        val bundle = Bundle().also { bundle ->
            bundle.putParcelable("NEXT_UI_STATE_FROM_EXTRA_INFORMATION", state)
        }
        setFragmentResults(bundle)

        // The target is identified by its canonical class name, so renaming or moving
        // BleDeviceConnectionSetupFragment changes the value passed here.
        CameraInstallationFlowManager.moveToTargetFragment(
            parentFragmentManager,
            BleDeviceConnectionSetupFragment::class.java.canonicalName
        )
    }

    override fun createPresenter(): BleDeviceConnectPresenterImpl = BleDeviceConnectPresenterImpl(
        application = alarmApplication,
        currentlySelectedDevice = currentlySelectedDevice
    )

    override fun hasMenuItem() = false

    companion object {
        /**
         * The device is stored under CURRENT_INSTALLING_DEVICE, the same key every newInstance in
         * these fragments uses, and the scan result goes under the key onCreate reads.
         */
        fun newInstance(
            currentlySelectedDevice: CurrentlySelectedDevice,
            connectingBleDevice: CameraScanResult
        ): BleDeviceConnectFragment {
            return BleDeviceConnectFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable("CURRENT_INSTALLING_DEVICE", currentlySelectedDevice)
                    it.putParcelable("CONNECTING_BLE_DEVICE", connectingBleDevice)
                }
            }
        }
    }
}
