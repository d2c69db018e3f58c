/*
 * Bridges a BLE camera provisioner to the Wi-Fi setup screens by turning its GATT and provisioning
 * events into WifiProvisionEvent and WifiProvisionErrorEvent values on two shared flows.
 * subscribeToEvents must run before events can arrive: it registers a Bluetooth state listener and
 * starts one parent coroutine whose child collectors watch for GATT disconnects and provisioning
 * results, and unsubscribeFromEvents undoes both. A scan request stores the security maps that the
 * lazily built parser later uses to turn a JSON scan result into list items. Credential sends
 * build a JSON payload that carries a password placeholder, and pings check GATT state before
 * reporting success or a specific error.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.manager

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.dependencyprovider.BleVideoDeviceInstallationDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.WiFiResponseParser
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.SelectCameraModelFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.BleDeviceConnectionSetupFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.BleDeviceConnectionSetupPageUiState
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.BleRequirementActionUiState
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.businessobject.WifiProvisionErrorEvent
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.businessobject.WifiProvisionEvent
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.businessobject.WifiSecurityPropertiesMaps
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.bluetooth.common.util.BluetoothStateListener
import com.lorvirio.alarmmobile.bluetooth.common.util.BluetoothStateProvider
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothValidator
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothValidatorImpl
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.BleCameraWifiProvisionEvent
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.BleCameraWifiProvisioner
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleGattConnectionEvent
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleGattConnectionState
import com.lorvirio.alarmmobile.core.util.BaseLogger

import org.json.JSONException
import org.json.JSONObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Also listens for Bluetooth state, so switching Bluetooth off during setup surfaces as an error;
 * the validator and dependency provider default to concrete implementations but can be passed in.
 */
class BleCameraWifiProvisioningManagerImpl(
    private val alarmApplication: AlarmApplication,
    private val coroutineScope: CoroutineScope,
    private val bluetoothValidator: BluetoothValidator = BluetoothValidatorImpl(alarmApplication.context),
    private val dependencyProvider: BleVideoDeviceInstallationDependencyProvider = BleVideoDeviceInstallationDependencyProvider(),
) : WifiProvisioningManager, BluetoothStateListener {

    /**
     * Stays null until the first getScannedWifiNetworks call and is read only at the moment the
     * parser is first created.
     */
    private var wifiSecurityPropertiesMaps: WifiSecurityPropertiesMaps? = null
    /**
     * Starts as an unattached placeholder Job, so unsubscribeFromEvents can cancel it without a
     * null check even if subscribeToEvents never ran.
     */
    private var flowCollectionJob: Job = Job()

    private val bleCameraWifiProvisioner: BleCameraWifiProvisioner by lazy {
        dependencyProvider.provideBleCameraWifiProvisionerImpl(alarmApplication.context)
    }
    /**
     * Built once, on first access, from whatever maps are stored at that moment; if the provider
     * returns null, every parse yields an empty list.
     */
    private val scannedWifiNetworkParser: WiFiResponseParser? by lazy {
        dependencyProvider.provideScanNetworkParser(alarmApplication, wifiSecurityPropertiesMaps)
    }

    private val bluetoothStateProvider: BluetoothStateProvider by lazy {
        dependencyProvider.provideBluetoothStateProvider()
    }

    /**
     * With no replay or buffer, emit suspends until every current collector has taken the value,
     * and a value emitted while nobody collects is dropped.
     */
    override val wifiProvisionEventFlow: MutableSharedFlow<WifiProvisionEvent> = MutableSharedFlow()

    override val wifiProvisionErrorEventFlow: MutableSharedFlow<WifiProvisionErrorEvent> = MutableSharedFlow()

    // A response is valid only if it parses as a JSON object with at least one key
    private fun isValidJsonResponse(jsonResponse: String): Boolean {
        // Example: "{}" parses but has no keys, so the result is false; "[]" or plain text throws
        // JSONException, which is logged and also gives false.
        return try {
            JSONObject(jsonResponse).keys().hasNext()
        } catch (e: JSONException) {
            BaseLogger.i("Invalid JSON response $jsonResponse passed in ${e.message}")
            false
        }
    }

    private suspend fun parseScannedWifiNetworks(jsonResponse: String) {
        // An invalid response still emits an empty list, so every scan result produces an answer
        // on the event flow.
        if (!isValidJsonResponse(jsonResponse)) {
            onScannedWifiNetworksReceived(emptyList())
        } else {
            val wifiNetworkList = scannedWifiNetworkParser?.parseWifiNetworkList(jsonResponse) ?: emptyList()
            onScannedWifiNetworksReceived(wifiNetworkList)
        }
    }

    override fun subscribeToEvents() {
        bluetoothStateProvider.registerListener(this, alarmApplication.context)
        // Both collectors are launched as children of this one coroutine, so cancelling
        // flowCollectionJob stops both together.
        flowCollectionJob = coroutineScope.launch {
            subscribeToGattConnectionEvents(this)
            subscribeToWifiProvisionEvent(this)
        }
    }

    override fun unsubscribeFromEvents() {
        bluetoothStateProvider.unregisterListener(this, alarmApplication.context)
        flowCollectionJob.cancel()
    }

    private fun subscribeToGattConnectionEvents(coroutineScope: CoroutineScope) {
        with (bleCameraWifiProvisioner.gattConnectionEventFlow) {
            // Only disconnects are acted on; other GATT connection events are filtered out.
            filterIsInstance<BleGattConnectionEvent.BleGattDisconnected>()
                .onEach { handleConnectionDisconnectEvent() }
                .launchIn(coroutineScope)
        }
    }

    private fun subscribeToWifiProvisionEvent(coroutineScope: CoroutineScope) {
        bleCameraWifiProvisioner.wifiProvisionEventFlow
            .onEach { event -> handleWifiProvisionEvent(event) }
            .launchIn(coroutineScope)
    }

    private fun createWifiCredentialsPayload(wifiNetworkListItem: WifiNetworkListItem): String {
        // Example: wifiName "Home" with null encryption yields
        // {"SSID":"Home","encryptionType":"","keyEncrypted":true,"key":placeholder}, so the real
        // password never enters this string.
        return JSONObject()
            .put(SSID_KEY, wifiNetworkListItem.wifiName)
            .put(ENCRYPTION_TYPE_KEY, wifiNetworkListItem.encryption?.payloadValue ?: "")
            .put(KEY_ENCRYPTED_KEY, true)
            .put(KEY_KEY, ENCRYPTED_PASSWORD)
            .toString()
    }

    private suspend fun handleConnectionDisconnectEvent() {
        emitWifiProvisioningErrorEvent(
            WifiProvisionErrorEvent.ConnectionInterrupted(
                BleDeviceConnectionSetupFragment::class.java.canonicalName,
                Bundle().apply {
                    // Tells BleDeviceConnectionSetupFragment which UI state to show next, here the
                    // pairing-failed state.
                    putParcelable(NEXT_UI_STATE_FROM_EXTRA_INFORMATION_KEY, BleDeviceConnectionSetupPageUiState.BleDevicePairingFailed)
                }
            )
        )
    }

    private suspend fun handleWifiProvisionEvent(event: BleCameraWifiProvisionEvent) {
        // Only connection success, connection failure and scan results reach the UI flows; every
        // other provisioner event is ignored.
        when (event) {
            BleCameraWifiProvisionEvent.CameraConnectedToWifi -> emitInformationFromCameraEvent(
                WifiProvisionEvent.OnWifiCredentialsSentToDeviceSuccessfully
            )
            is BleCameraWifiProvisionEvent.CameraFailedToConnectToWifi -> emitInformationFromCameraEvent(
                WifiProvisionEvent.OnIncorrectWifiCredentialsSentToDevice
            )
            is BleCameraWifiProvisionEvent.CameraWifiNetworkScanResultReceived -> {
                parseScannedWifiNetworks(event.scanResult)
            }
            else -> { /* No-op */
            }
        }
    }

    override fun onBluetoothDisabled() {
        // Launches its own coroutine because this listener callback isn't suspending, so when
        // reached from onPingCameraFailed the error is emitted asynchronously, possibly after
        // pingCamera has returned.
        coroutineScope.launch {
            emitWifiProvisioningErrorEvent(
                WifiProvisionErrorEvent.ConnectionInterrupted(
                    BleDeviceConnectionSetupFragment::class.java.canonicalName,
                    Bundle().apply {
                        // Same error type as a GATT disconnect, but the next state asks the user
                        // to turn Bluetooth on.
                        putParcelable(
                            NEXT_UI_STATE_FROM_EXTRA_INFORMATION_KEY,
                            BleRequirementActionUiState.BluetoothNotEnabled,
                        )
                    },
                )
            )
        }
    }

    override fun onBluetoothEnabled() {}

    private suspend fun emitWifiProvisioningErrorEvent(event: WifiProvisionErrorEvent) {
        wifiProvisionErrorEventFlow.emit(event)
    }

    private suspend fun emitInformationFromCameraEvent(event: WifiProvisionEvent) {
        wifiProvisionEventFlow.emit(event)
    }

    private suspend fun onScannedWifiNetworksReceived(wifiList: List<WifiNetworkListItem>) {
        emitInformationFromCameraEvent(WifiProvisionEvent.OnScannedWifiNetworksReceived(wifiList))
    }

    private fun isConnectedToGatt(): Boolean {
        // A link with services already discovered also counts as connected; any other state sends
        // pingCamera down the failure path.
        return bleCameraWifiProvisioner.gattConnectionState == BleGattConnectionState.CONNECTED ||
                bleCameraWifiProvisioner.gattConnectionState == BleGattConnectionState.SERVICES_DISCOVERED
    }

    override suspend fun pingCamera() {
        if (isConnectedToGatt()) {
            emitInformationFromCameraEvent(WifiProvisionEvent.OnCameraPingSuccess)
        } else {
            onPingCameraFailed()
        }
    }

    override fun getScannedWifiNetworks(wifiSecurityPropertiesMaps: WifiSecurityPropertiesMaps) {
        // Stored before the scan starts, because the scan result may trigger the parser's first
        // creation, which reads this field.
        this.wifiSecurityPropertiesMaps = wifiSecurityPropertiesMaps
        bleCameraWifiProvisioner.startScanningWifiNetworksFromCamera()
    }

    override fun sendWifiCredentials(wifiNetwork: WifiNetworkListItem) {
        val packetToSend = createWifiCredentialsPayload(wifiNetwork)
        // Pairs the real password with the placeholder token and passes it alongside the packet
        // rather than inside it.
        val encryptedWifiPasswordPlaceholder = Pair(wifiNetwork.password, ENCRYPTED_PASSWORD)
        bleCameraWifiProvisioner.connectCameraToWifi(packetToSend, true, encryptedWifiPasswordPlaceholder)
    }

    override fun terminateDeviceConnection() {
        // The flow collectors stay active after this call until unsubscribeFromEvents cancels
        // them.
        bleCameraWifiProvisioner.stopScanningAndDisconnectFromDevice()
    }

    private suspend fun onPingCameraFailed() {
        // Causes are checked in order: missing permissions send the user back to camera model
        // selection with no extras bundle, then a disabled adapter gets the Bluetooth prompt, and
        // only otherwise is the failure treated as a lost connection with the pairing-failed
        // state.
        when {
            !bluetoothValidator.areBleCentralPermissionsGranted() -> emitWifiProvisioningErrorEvent(
                WifiProvisionErrorEvent.ConnectionInterrupted(
                    SelectCameraModelFragment::class.java.canonicalName
                )
            )
            !bluetoothValidator.isBluetoothEnabled() -> onBluetoothDisabled()
            else -> handleConnectionDisconnectEvent()
        }
    }

    companion object {
        /**
         * Field names of the credentials JSON payload built by createWifiCredentialsPayload.
         */
        private const val SSID_KEY = "SSID"
        private const val ENCRYPTION_TYPE_KEY = "encryptionType"
        private const val KEY_ENCRYPTED_KEY = "keyEncrypted"
        private const val KEY_KEY = "key"

        // Placeholder sent in place of the password; replaced by the provisioner with the encrypted password
        private const val ENCRYPTED_PASSWORD = "\$*WirelessPassword*\$"
        /**
         * Bundle key under which the next UI state travels in ConnectionInterrupted events.
         */
        private const val NEXT_UI_STATE_FROM_EXTRA_INFORMATION_KEY = "NEXT_UI_STATE_FROM_EXTRA_INFORMATION"
    }
}
