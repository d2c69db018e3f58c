/*
 * Drives a page that scans for cameras over Bluetooth Low Energy, lets the user pick one and hands
 * it to the connect screen. onStart registers for Bluetooth state changes and, when Bluetooth is
 * on and the page is still scanning, starts a camera scan. The flows subscribed in
 * initializeFlowCollectionJob move the page from scanning to a received device list, or close it
 * on scan failure. currentUiState and selectedBleDevice are the shared state. The back button,
 * scan failures and Bluetooth loss all leave through invalidatePropertiesAndCloseFragment, which
 * clears both fields and closes with a reason state.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter.BaseInstallationPresenterV2Impl
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.CurrentlySelectedDevice
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.video.InstallingVideoDevice
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.dependencyprovider.BleVideoDeviceInstallationDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.BleDeviceConnectionSetupPageUiState
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.BleRequirementActionUiState
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.BleScanDevicePageUiState
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.ScanBleDeviceView
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.bluetooth.common.util.BluetoothStateListener
import com.lorvirio.alarmmobile.bluetooth.common.util.BluetoothStateProvider
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothValidator
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothValidatorImpl
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.BleCameraWifiProvisionEvent
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.BleCameraWifiProvisioner
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.CameraScanResult
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning.BleScanEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The Bluetooth validator defaults to one built from the application context, so callers only need
 * to supply it to substitute their own.
 */
class ScanBleDevicePresenterImpl(
    alarmApplication: AlarmApplication,
    currentlySelectedDevice: CurrentlySelectedDevice,
    private val dependencyProvider: BleVideoDeviceInstallationDependencyProvider = BleVideoDeviceInstallationDependencyProvider(),
    private val bluetoothValidator: BluetoothValidator = BluetoothValidatorImpl(context = alarmApplication.context)
) : BaseInstallationPresenterV2Impl<ScanBleDeviceView>(
    alarmApplication = alarmApplication,
    currentlySelectedDevice = currentlySelectedDevice,
    dependencyProvider = dependencyProvider
), ScanBleDevicePresenter, BluetoothStateListener {

    /**
     * Source of both the scan event flow and the provisioning event flow, and the object that
     * starts scans, connects to the camera and stops scanning.
     */
    private val bleOperationsProvider: BleCameraWifiProvisioner =
        dependencyProvider.provideBleCameraOperationsProvider(alarmApplication.context)
    /**
     * Null means no state has been set yet or it was cleared on close; updateUiState then falls
     * back to ScanningForDevices.
     */
    private var currentUiState: BleScanDevicePageUiState? = null
    /**
     * Set by onBleDeviceSelected; whether it is null decides if the connect button is enabled.
     */
    private var selectedBleDevice: CameraScanResult? = null
    /**
     * Null when the selected device is not an InstallingVideoDevice, in which case connecting does
     * not record the camera MAC.
     */
    private val currentInstallingVideoDevice: InstallingVideoDevice? = currentlySelectedDevice as? InstallingVideoDevice

    private val bluetoothStateProvider: BluetoothStateProvider by lazy {
        dependencyProvider.provideBluetoothStateProvider()
    }

    /**
     * The back arrow is hidden exactly while scanning, matching the toolbar items.
     */
    override fun shouldShowBackArrow(): Boolean {
        return !shouldHideToolbarItems()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so Bluetooth changes are only reported while the
        // page is started.
        bluetoothStateProvider.registerListener(this, mAlarmApplication.context)
        withValidBleProperties {
            // Only rescans while still scanning, so returning to the page after a device list
            // arrived keeps that list instead of starting over.
            if (isInScanningForDevicesUiState()) {
                bleOperationsProvider.findCameraListOverBle(dependencyProvider.provideCameraAccumulatedScanConfig())
            }
        }
    }

    override fun onStop() {
        super.onStop()
        bluetoothStateProvider.unregisterListener(this, mAlarmApplication.context)
    }

    override fun initializeFlowCollectionJob() {
        // Both subscriptions are launched inside this job's scope, so cancelling flowCollectionJob
        // stops both.
        flowCollectionJob = coroutineScope.launch {
            subscribeToScanResultFlow(this)
            subscribeToDeviceListFoundFlow(this)
        }
    }

    override fun updateUiState() {
        // Only fills in a missing state, so a received device list survives repeated calls.
        if (currentUiState == null) {
            currentUiState = BleScanDevicePageUiState.ScanningForDevices
        }
        updateUiFromCurrentUiState()
    }

    override fun onBackButtonPressed() {
        // Stops collection first so no scan event arriving afterwards is handled on a page that is
        // closing.
        flowCollectionJob.cancel()
        invalidatePropertiesAndCloseFragment(closeFragmentUiState = BleDeviceConnectionSetupPageUiState.ReadyForScanning)
    }

    override fun updateConnectButtonState() {
        if (selectedBleDevice != null) {
            currentView?.enableConnectButton()
        } else {
            currentView?.disableConnectButton()
        }
    }

    private fun subscribeToDeviceListFoundFlow(scope: CoroutineScope) {
        bleOperationsProvider.wifiProvisionEventFlow
            .filterIsInstance<BleCameraWifiProvisionEvent.CameraScanResultsFromBleScan>()
            .onEach { handleDeviceListFoundEvent(it) }
            .launchIn(scope)
    }

    private fun subscribeToScanResultFlow(scope: CoroutineScope) {
        bleOperationsProvider.scanEventFlow
            .filter {
                // Only a timeout with no results or a failure closes the page; results arrive
                // through the provisioning flow instead.
                it is BleScanEvent.ScanTimedOutWithNoResults || it is BleScanEvent.ScanFailed
            }
            .onEach {
                handleInvalidBleScanResult()
            }
            .launchIn(scope)
    }

    override fun connectToSelectedBleDevice() {
        // Does nothing when no device has been picked.
        selectedBleDevice?.let {
            // The MAC is stored on the installing device before the GATT connection starts.
            currentInstallingVideoDevice?.setIdentifier(it.cameraMac)
            bleOperationsProvider.connectToCameraGatt(it)
            currentView?.launchBleDeviceConnectScreen(it)
        }
    }

    private fun shouldHideToolbarItems(): Boolean {
        return when (currentUiState) {
            is BleScanDevicePageUiState.ScanningForDevices -> true
            else -> false
        }
    }

    override fun updateToolbarItemsVisibility() {
        if (shouldHideToolbarItems()) {
            currentView?.hideToolbarItems()
        } else {
            currentView?.showToolbarItems()
        }
    }

    override fun onBleDeviceSelected(selectedBleDevice: CameraScanResult) {
        this.selectedBleDevice = selectedBleDevice
    }

    override fun onBluetoothEnabled() {
    }

    /**
     * Closes with BleDevicePairingFailed and clears the page state.
     */
    private fun handleInvalidBleScanResult() {
        invalidatePropertiesAndCloseFragment(closeFragmentUiState = BleDeviceConnectionSetupPageUiState.BleDevicePairingFailed)
    }

    override fun onBluetoothDisabled() {
        invalidatePropertiesAndCloseFragment(BleRequirementActionUiState.BluetoothNotEnabled)
    }

    private fun handleDeviceListFoundEvent(scan: BleCameraWifiProvisionEvent.CameraScanResultsFromBleScan) {
        // Replacing the scanning state also means a later onStart will not start a new scan.
        currentUiState = BleScanDevicePageUiState.BleScannedDeviceListReceived(scannedDeviceList = scan.cameraScanResults)
        updateUiFromCurrentUiState()
    }

    private fun updateUiFromCurrentUiState() {
        currentUiState?.let {
            currentView?.updateUiFromState(it)
        }
    }

    private fun isInScanningForDevicesUiState(): Boolean {
        return currentUiState is BleScanDevicePageUiState.ScanningForDevices
    }

    /**
     * Runs the block only when Bluetooth is enabled; otherwise it closes with BluetoothNotEnabled
     * and the block is skipped.
     */
    private fun withValidBleProperties(function: () -> Unit) {
        if (!bluetoothValidator.isBluetoothEnabled()) {
            invalidatePropertiesAndCloseFragment(BleRequirementActionUiState.BluetoothNotEnabled)
            return
        }

        function.invoke()
    }

    private fun invalidatePropertiesAndCloseFragment(closeFragmentUiState: BleDeviceConnectionSetupPageUiState) {
        // The scan is stopped only while scanning; for example, pressing back after a list arrived
        // skips stopScanningAndDisconnectFromDevice.
        if (isInScanningForDevicesUiState()) {
            bleOperationsProvider.stopScanningAndDisconnectFromDevice()
        }

        // Clearing the state makes the next updateUiState begin again at ScanningForDevices.
        currentUiState = null
        selectedBleDevice = null

        currentView?.closeFragment(closeFragmentUiState)
    }
}
