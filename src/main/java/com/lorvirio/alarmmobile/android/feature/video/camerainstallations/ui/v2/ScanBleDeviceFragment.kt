/*
 * Lists BLE camera scan results and lets the user pick one to connect to, with a presenter making
 * every decision and calling back through the ScanBleDeviceView methods. When the view is created,
 * the presenter pushes a page state into updateUiFromState, which shows either the scanning
 * loading page or the result list along with toolbar items and the connect button state. Tapping a
 * row reports the choice to the presenter and enables the connect button. Pressing that button
 * asks the presenter to connect, which comes back as launchBleDeviceConnectScreen. The selected
 * row position lives in the adapter and is carried across recreation through the saved instance
 * state.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ScanBleDeviceLayoutBinding
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.CurrentlySelectedDevice
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui.BaseInstallationFragmentV2MVP
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.BleMultipleScannedDevicesAdapter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2.ScanBleDevicePresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2.ScanBleDevicePresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.enableConnectButton
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.disableConnectButton
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.showScanningLoadingPage
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.showScannedDevicesView
import com.lorvirio.alarmmobile.android.util.BundleUtils
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.CameraScanResult

// This fragment is responsible for scanning and listing discovered BLE devices.
// One BLE device can be selected from the list and the user can proceed to the
// connect screen for that device.
class ScanBleDeviceFragment()
    : BaseInstallationFragmentV2MVP<ScanBleDevicePresenter>(),
    ScanBleDeviceView,
    BleMultipleScannedDevicesAdapter.ScannedBleDeviceClickListener {

    companion object {
        /**
         * Stores the device being installed under the "CURRENT_INSTALLING_DEVICE" argument key,
         * and calls removePresenterFromCacheIfPresent on the new instance before returning it.
         */
        fun newInstance(currentlySelectedDevice: CurrentlySelectedDevice): ScanBleDeviceFragment {
            val fragment = ScanBleDeviceFragment()
            val args = Bundle()
            args.putParcelable("CURRENT_INSTALLING_DEVICE", currentlySelectedDevice)
            fragment.arguments = args
            fragment.removePresenterFromCacheIfPresent()
            return fragment
        }
    }

    override fun getLayoutToInflate() = R.layout.scan_ble_device_layout

    private val binding by viewBinding(ScanBleDeviceLayoutBinding::bind)

    /**
     * Built lazily, so presenter.modelImage is read on first access, which happens in onCreate;
     * the presenter must be obtainable at that point.
     */
    private val multipleScannedDeviceListAdapter: BleMultipleScannedDevicesAdapter by lazy {
        BleMultipleScannedDevicesAdapter(alarmApplication.context, presenter.modelImage, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get previously selected device adapter position if any to set selected position of adapter.
        val selectedPosition = BundleUtils.getAndRemoveInt(savedInstanceState, "SELECTED_BLE_DEVICE_POSITION", -1)
        // Reads the same key that onSaveInstanceState writes, with -1 passed as the fallback when
        // nothing was saved; the position is restored before the adapter holds any list data.
        multipleScannedDeviceListAdapter.selectedPosition = selectedPosition
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter answers by calling updateUiFromState, so the first page shown reflects
        // whatever state the presenter currently holds.
        currentPresenter.updateUiState()

        initRecyclerView()
        initButton()
    }

    override fun closeFragment(nextUiToDisplay: BleDeviceConnectionSetupPageUiState) {
        // Send the next UiState we want to display back as the fragment result.
        setFragmentResults(Bundle().apply {
            // The result is set before finishFragment, so it is in place when this screen closes;
            // the key must match what the result receiver reads.
            putParcelable("NEXT_UI_STATE_FROM_EXTRA_INFORMATION", nextUiToDisplay)
        })

        finishFragment()
    }

    override fun enableConnectButton() = binding.enableConnectButton()

    override fun disableConnectButton() = binding.disableConnectButton()

    override fun launchBleDeviceConnectScreen(connectingBleDevice: CameraScanResult) {
        // The connect screen receives both the device being installed and the chosen scan result.
        startNewFragment(
            BleDeviceConnectFragment.newInstance(currentlySelectedDevice, connectingBleDevice),
            true
        )
    }

    override fun updateUiFromState(uiState: BleScanDevicePageUiState) {
        when (uiState) {
            is BleScanDevicePageUiState.ScanningForDevices -> showLoadingState()
            is BleScanDevicePageUiState.BleScannedDeviceListReceived -> {
                // Only the received-list state shows the list and toolbar items; the scanning
                // state shows just the loading page.
                showScannedDeviceListView(uiState.scannedDeviceList)
                showToolbarItems()
            }
        }
    }

    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.initOptionsMenu(menu, inflater)
        // After the base menu setup, the presenter decides which toolbar items are visible, so
        // every menu re-creation reapplies its rules.
        currentPresenter.updateToolbarItemsVisibility()
    }

    // Need to save the selected position even on rotation.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the key onCreate reads, so the selection survives recreation.
        outState.putInt("SELECTED_BLE_DEVICE_POSITION", multipleScannedDeviceListAdapter.selectedPosition)
    }

    override fun onScannedBleDeviceClickListener(selectedBleDevice: CameraScanResult) {
        currentPresenter.onBleDeviceSelected(selectedBleDevice)
        // The button is enabled here directly instead of waiting for a presenter callback, so it
        // is usable as soon as a row is tapped.
        binding.enableConnectButton()
    }

    private fun showLoadingState() = binding.showScanningLoadingPage()

    private fun initRecyclerView() = binding.multipleScannedDeviceList.apply {
        itemAnimator = DefaultItemAnimator()
        layoutManager = LinearLayoutManager(context)
        adapter = multipleScannedDeviceListAdapter
    }

    private fun initButton() = binding.connectButton.setOnClickListener { currentPresenter.connectToSelectedBleDevice() }

    private fun showScannedDeviceListView(deviceList: List<CameraScanResult>) {
        // The presenter re-evaluates the connect button before the new results are submitted to
        // the adapter.
        currentPresenter.updateConnectButtonState()

        multipleScannedDeviceListAdapter.submitList(deviceList)

        binding.showScannedDevicesView()
    }

    private fun onBackButtonPressed() {
        currentPresenter.onBackButtonPressed()
    }

    /**
     * The hardware back button and the toolbar arrow both route to the same presenter call and
     * return true, so the presenter alone decides what back does on this page.
     */
    override fun handleBackButton(): Boolean {
        onBackButtonPressed()
        return true
    }

    override fun handleBackArrow(): Boolean {
        onBackButtonPressed()
        return true
    }

    /**
     * The presenter is built from the application and the device currently being installed.
     */
    override fun createPresenter() = ScanBleDevicePresenterImpl(alarmApplication, currentlySelectedDevice)
}
