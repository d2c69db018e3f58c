/*
 * Drives the screen that waits for a BLE GATT connection to a chosen camera and then sends the
 * user onward. onStart registers for Bluetooth on/off callbacks and shows the Bluetooth-off screen
 * if needed. Otherwise it acts on the provisioner's current GATT state: when services are already
 * discovered it goes to Wi-Fi provisioning, and when not connected it retries with the device
 * stored by setConnectingBleDevice. Meanwhile the flow collection job routes later
 * services-discovered or disconnected events to provisioning or to the pairing-failed screen.
 * setConnectingBleDevice must run before a start that finds NOT_CONNECTED.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2

import androidx.annotation.VisibleForTesting

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter.BaseInstallationPresenterV2Impl
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.CurrentlySelectedDevice
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.dependencyprovider.BleVideoDeviceInstallationDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.BleDeviceConnectView
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.bluetooth.common.util.BluetoothStateListener
import com.lorvirio.alarmmobile.bluetooth.common.util.BluetoothStateProvider
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothValidator
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothValidatorImpl
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.BleCameraWifiProvisioner
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.CameraScanResult
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleGattConnectionEvent
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleGattConnectionState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Impl for attempting to connect to BLE device.
 */
@VisibleForTesting
internal class BleDeviceConnectPresenterImpl(
    application: AlarmApplication,
    currentlySelectedDevice: CurrentlySelectedDevice,
    dependencyProvider: BleVideoDeviceInstallationDependencyProvider = BleVideoDeviceInstallationDependencyProvider(),
    private val bluetoothValidator: BluetoothValidator = BluetoothValidatorImpl(application.context)
) : BaseInstallationPresenterV2Impl<BleDeviceConnectView>(
    application,
    currentlySelectedDevice,
    dependencyProvider
), BleDeviceConnectPresenter, BluetoothStateListener {

    /**
     * Created on first use. State reads, event collection, connecting and disconnecting all go
     * through this one provisioner object.
     */
    private val bleOperationsProvider: BleCameraWifiProvisioner by lazy {
        dependencyProvider.provideBleCameraOperationsProvider(application.context)
    }

    private val bluetoothStateProvider: BluetoothStateProvider by lazy {
        dependencyProvider.provideBluetoothStateProvider()
    }

    /**
     * Reading this before setConnectingBleDevice throws UninitializedPropertyAccessException. Only
     * retryConnection reads it.
     */
    private lateinit var connectingBleDevice: CameraScanResult

    override fun onStart() {
        super.onStart()

        // Registered before the Bluetooth check, so the listener is active even on the
        // early-return path. onStop unregisters it, which pairs each start with one stop.
        bluetoothStateProvider.registerListener(this, mAlarmApplication.context)

        if (!bluetoothValidator.isBluetoothEnabled()) {
            showBluetoothNotEnabledScreen()
            return
        }

        // Checking the current state directly lets a restart act on a connection that already
        // finished or is down, not only on new events. Any other state is left to the event flow.
        when (bleOperationsProvider.gattConnectionState) {
            BleGattConnectionState.SERVICES_DISCOVERED -> {
                launchWifiProvisioningScreens()
            }

            BleGattConnectionState.NOT_CONNECTED -> {
                retryConnection()
            }

            else -> { /* no-op */
            }
        }
    }

    override fun onStop() {
        super.onStop()

        bluetoothStateProvider.unregisterListener(this, mAlarmApplication.context)
    }

    override fun initializeFlowCollectionJob() {
        flowCollectionJob = coroutineScope.launch {
            subscribeToGattConnectionFlow(this)
        }
    }

    private fun showPairingFailedScreen() {
        currentView?.showPairingFailedScreen()
    }

    private fun showBluetoothNotEnabledScreen() {
        currentView?.showBluetoothNotEnabledScreen()
    }

    override fun onBackButtonPressed() {
        // The collector is cancelled before closing, so a disconnect event that may follow cannot
        // reach onEach and show the pairing-failed screen.
        flowCollectionJob.cancel()
        closeConnections()
    }

    private fun subscribeToGattConnectionFlow(viewModelScope: CoroutineScope) {
        bleOperationsProvider.gattConnectionEventFlow
            .filter {
                it is BleGattConnectionEvent.BleGattServicesDiscovered || it is BleGattConnectionEvent.BleGattDisconnected
            }
            .onEach {
                when (it) {
                    is BleGattConnectionEvent.BleGattServicesDiscovered -> {
                        launchWifiProvisioningScreens()
                    }
                    else -> {
                        showPairingFailedScreen()
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    override fun setConnectingBleDevice(connectingBleDevice: CameraScanResult) {
        this.connectingBleDevice = connectingBleDevice
    }

    /**
     * Fires whenever Bluetooth turns off while the listener is registered. Turning it back on is
     * not handled, so recovery waits for the check in the next onStart.
     */
    override fun onBluetoothDisabled() {
        showBluetoothNotEnabledScreen()
    }

    override fun onBluetoothEnabled() {
        // no-op
    }

    override fun shouldShowBackArrow(): Boolean = false

    private fun closeConnections() {
        bleOperationsProvider.stopScanningAndDisconnectFromDevice()
    }

    private fun launchWifiProvisioningScreens() {
        currentView?.launchWifiProvisioningScreens()
    }

    private fun retryConnection() = bleOperationsProvider.connectToCameraGatt(connectingBleDevice)
}
