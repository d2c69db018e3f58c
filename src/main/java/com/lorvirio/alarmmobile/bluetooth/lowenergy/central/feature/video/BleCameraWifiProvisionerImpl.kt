/*
 * Finds nearby cameras over BLE, connects to one over GATT, has the camera scan for WiFi networks,
 * and then sends it WiFi connection details, optionally with a key encrypted under the camera's
 * RSA public key. Every GATT step goes through the injected BleCentralManager. Replies come back
 * through the characteristic handlers registered in init, and each handler issues the next read or
 * write, so each phase moves forward as a chain of callbacks rather than inside one method.
 * Scanned cameras are collected in accumulatedCameraScanMap, which connectToCameraGatt needs to be
 * filled first. WiFi scan text is gathered chunk by chunk in a shared buffer. Results are handed
 * on from coroutines launched on the injected scope, and getInstance hands out a single shared
 * instance.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.le.ScanResult
import android.content.Context
import com.lorvirio.alarmmobile.bluetooth.common.logging.AlarmBluetoothLogger
import com.lorvirio.alarmmobile.bluetooth.common.util.BluetoothAdapterProvider
import com.lorvirio.alarmmobile.bluetooth.common.util.BluetoothAdapterProviderImpl
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothRequirementError
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothRequirementErrorProvider
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.model.BleCameraWifiConnectResult
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.model.BleCameraWifiConnectStatus
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.model.BleCameraWifiProvisioningScanStatus
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.parser.BleCameraWifiConnectResultParser
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.parser.BleCameraWifiConnectStatusParser
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.parser.BleCameraWifiProvisioningStatusParser
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.encryption.BleCameraEncryptor
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.encryption.BleCameraEncryptorProvider
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.encryption.BleCameraRSAEncryptor
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.model.BleCameraAuthServiceModel
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.model.BleCameraWifiConnectServiceModel
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.model.BleCameraWifiScanningServiceModel
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleCentralGattConnectionFlowProvider
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleCentralGattConnectionStateHolder
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleGattConnectionEvent
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleGattConnectionState
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic.BleGattCharacteristicEvent
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic.BleGattCharacteristicHandler
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic.BleGattCharacteristicNoParser
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic.BleGattCharacteristicUint8Parser
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic.BleGattCharacteristicUtf8Parser
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.manager.BleCentralManager
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.manager.BleCentralManagerImpl
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning.BleCentralScannerFlowProvider
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning.BleScanEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Implementation of [BleCameraWifiProvisioner] interface to handle the different possible scenarios in the BLE
 * provisioning & connecting to WiFi process
 *
 * @param scope the coroutine scope that will be used to launch different operations
 * @param centralManager the [BleCentralManager] instance used in this provisioner
 * @param bluetoothAdapter the [BluetoothAdapter] that will be used to check device statuses, use, etc.
 * @param encryptorProvider provider to fetch the current [BleCameraEncryptor] to be used for encryption
 */
class BleCameraWifiProvisionerImpl private constructor(
    private val scope: CoroutineScope,
    private val centralManager: BleCentralManager,
    private val bluetoothAdapter: BluetoothAdapter,
    private val encryptorProvider: BleCameraEncryptorProvider,
) : BleCameraWifiProvisioner,
    BleCentralGattConnectionStateHolder,
    BleCentralScannerFlowProvider,
    BleCentralGattConnectionFlowProvider,
    BluetoothRequirementErrorProvider {

    /**
     * Created with no replay and no extra buffer. An event emitted while nothing is collecting is
     * lost, so callers must collect getWifiProvisionEventFlow before they start a phase if they
     * want to see its result.
     */
    internal val wifiProvisionEventFlow: MutableSharedFlow<BleCameraWifiProvisionEvent> = MutableSharedFlow()
    /**
     * This is the companion's single StringBuilder, not a new one. handleScanResult appends each
     * WiFi scan chunk here, so the full text is all chunks joined in the order they were read.
     */
    internal val bufferedScanResults: StringBuilder = buffer
    /**
     * A plain ArrayList with no locking. onEvent takes the list to notify as an argument rather
     * than reading this field itself.
     */
    internal val listeners = ArrayList<BleCameraWifiProvisionerListener>()

    /**
     * Map containing the cameras that match certain criteria and filters specified by the user in the [findCameraListOverBle] action.
     */
    internal val accumulatedCameraScanMap: MutableMap<CameraScanResult, String> = hashMapOf()

    /**
     * Nullable continuation that will be called once a `readCharacteristic` method is called and the callback was already handled
     */
    private var readCharacteristicContinuation: Continuation<ByteArray?>? = null

    /**
     * Runs once for the single instance. It maps each characteristic UUID to a parser and a
     * callback, and those callbacks form the state machine below: status handlers react to
     * FINISHED, the chunk count and result handlers loop until the count is zero, and the key
     * handler resumes getPublicKey. The scan event collector keeps running for as long as scope is
     * active.
     */
    init {
        /*
         * Initializing the characteristic handlers needed for the different scanning / connecting phases.
         */
        centralManager.setCharacteristicHandlers(
            mapOf(
                BleCameraWifiConnectServiceModel.CONNECT_STATUS_UUID to BleGattCharacteristicHandler(
                    parser = BleCameraWifiConnectStatusParser(),
                ) { newValue -> onConnectStatusChanged(newValue = newValue) },
                BleCameraWifiConnectServiceModel.CONNECT_RESULT_UUID to BleGattCharacteristicHandler(
                    parser = BleCameraWifiConnectResultParser(),
                ) { newValue -> onConnectResultRead(newValue = newValue) },
                BleCameraWifiScanningServiceModel.SCAN_STATUS_UUID to BleGattCharacteristicHandler(
                    parser = BleCameraWifiProvisioningStatusParser(),
                ) { newValue -> onScanStatusChanged(newValue = newValue) },
                BleCameraWifiScanningServiceModel.SCAN_RESULT_UUID to BleGattCharacteristicHandler(
                    parser = BleGattCharacteristicUtf8Parser(),
                ) { newValue -> handleScanResult(newValue) },
                BleCameraWifiScanningServiceModel.SCAN_CHUNK_COUNT to BleGattCharacteristicHandler(
                    parser = BleGattCharacteristicUint8Parser(),
                ) { newValue -> onScanChunkCountChanged(newValue = newValue) },
                BleCameraAuthServiceModel.RSA_PUBLIC_KEY_UUID to BleGattCharacteristicHandler(
                    parser = BleGattCharacteristicNoParser(),
                ) { newValue -> handleRsaPublicKey(newValue) },
            ),
        )

        // Launching the event flow listener for scan events to be handled
        centralManager.scanEventFlow
            .onEach(::handleScanEvent)
            .launchIn(scope = scope)
    }

    /**
     * encryptionMaterialPair.first is the plain key to encrypt, and second is the wildcard text in
     * payload that the encrypted key replaces. For example, with pair ("secret", "#K#") and
     * payload "{pw:#K#}", the camera receives "{pw:<encrypted secret>}". Without a pair, or when
     * payload lacks the wildcard, payload is written unchanged.
     */
    override fun connectCameraToWifi(
        payload: String,
        selfControlled: Boolean,
        encryptionMaterialPair: Pair<String, String>?,
    ) {
        // Only do encryption if there is an encryptionMaterialPair
        encryptionMaterialPair?.let {
            // If the wildcard is absent, the pair is ignored and the code below sends payload as
            // given.
            if (payload.contains(encryptionMaterialPair.second)) {
                // Encryption suspends while waiting on a GATT read, so it runs in a coroutine on
                // scope, and this call returns before anything is written.
                scope.launch {
                    // A null result, from no key within the timeout or no encryptor, ends the
                    // coroutine with nothing written to the camera.
                    val encryptedKey = encryptData(encryptionMaterialPair.first) ?: return@launch
                    // Calls the private single-argument overload, which skips the wildcard check,
                    // so the substituted payload is not processed a second time.
                    connectCameraToWifi(
                        substituteKeyForWildcardInPayload(
                            payload,
                            encryptedKey,
                            encryptionMaterialPair.second,
                        ),
                    )
                }
                // Returning here keeps the payload that still holds the wildcard from also being
                // written by the lines below.
                return
            }
        }
        // Status notifications are requested before the payload write, so the status updates that
        // follow the write can reach onConnectStatusChanged.
        centralManager.performGattCharacteristicOperation(
            serviceUuid = BleCameraWifiConnectServiceModel.SERVICE_UUID,
            characteristicUuid = BleCameraWifiConnectServiceModel.CONNECT_STATUS_UUID,
            onSuccess = { it.subscribeToCharacteristicNotifications() },
        )

        // Payload bytes are UTF-8, written with a default (acknowledged) write. This starts the
        // camera's connect attempt, and its outcome arrives through the status handler and then
        // the result handler.
        centralManager.performGattCharacteristicOperation(
            serviceUuid = BleCameraWifiConnectServiceModel.SERVICE_UUID,
            characteristicUuid = BleCameraWifiConnectServiceModel.CONNECT_PAYLOAD_UUID,
            onSuccess = { it.writeCharacteristic(payload.toByteArray(Charsets.UTF_8), BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) },
        )
    }

    /**
     * Writes the given (already prepared) payload to the camera's connect characteristics.
     */
    private fun connectCameraToWifi(payload: String) {
        // Same subscribe-then-write order as the public overload, but reached only from the
        // encryption coroutine after the wildcard has been replaced.
        centralManager.performGattCharacteristicOperation(
            serviceUuid = BleCameraWifiConnectServiceModel.SERVICE_UUID,
            characteristicUuid = BleCameraWifiConnectServiceModel.CONNECT_STATUS_UUID,
            onSuccess = { it.subscribeToCharacteristicNotifications() },
        )

        centralManager.performGattCharacteristicOperation(
            serviceUuid = BleCameraWifiConnectServiceModel.SERVICE_UUID,
            characteristicUuid = BleCameraWifiConnectServiceModel.CONNECT_PAYLOAD_UUID,
            onSuccess = { it.writeCharacteristic(payload.toByteArray(Charsets.UTF_8), BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) },
        )
    }

    /**
     * Replaces the first occurrence of [wildcard] in [payload] with [key].
     */
    private fun substituteKeyForWildcardInPayload(payload: String, key: String, wildcard: String): String =
        payload.replaceFirst(wildcard, key)

    /**
     * Encrypts [data] with the encryptor built from the camera's public key, null if no key could be read.
     */
    private suspend fun encryptData(data: String): String? {
        // Null when the key read times out or yields null. Otherwise the provider builds an
        // encryptor from the raw key bytes; with getInstance defaults this is a
        // BleCameraRSAEncryptor.
        val encryptor: BleCameraEncryptor? = coroutineScope {
            getPublicKey()?.let { publicKey -> encryptorProvider.getEncryptor(publicKey) }
        }
        // A null encryptor short-circuits to null; otherwise this returns what the encryptor
        // produces for data.
        return encryptor?.encrypt(data)
    }

    /**
     * Reads the camera's RSA public key, giving up after 5 seconds.
     */
    private suspend fun getPublicKey(): ByteArray? =
        withTimeoutOrNull(5000L) {
            // The continuation is stored in a field because the key arrives later through
            // handleRsaPublicKey, not through onSuccess. The field holds one pending read at a
            // time. If the 5000 ms timeout passes first, the coroutine is cancelled and
            // getPublicKey returns null.
            suspendCancellableCoroutine<ByteArray?> { continuation ->
                readCharacteristicContinuation = continuation
                // The read is issued only after the continuation is stored, so a fast reply finds
                // it already in place.
                centralManager.performGattCharacteristicOperation(
                    serviceUuid = BleCameraAuthServiceModel.SERVICE_UUID,
                    characteristicUuid = BleCameraAuthServiceModel.RSA_PUBLIC_KEY_UUID,
                    onSuccess = { it.readCharacteristic() },
                )
            }
        }

    /**
     * Called by the RSA public key handler with the unparsed bytes. Resuming the stored
     * continuation lets getPublicKey return and encryptData go on.
     */
    private fun handleRsaPublicKey(publicKey: ByteArray) {
        val continuation = readCharacteristicContinuation
        if (continuation == null) {
            // A key that arrives when no read has ever been started is logged and discarded.
            AlarmBluetoothLogger.w("readCharacteristicContinuation is null, dropping...")
        } else {
            continuation.resume(publicKey)
        }
    }

    /**
     * Only cameras found by the latest findCameraListOverBle are accepted, so the argument must
     * equal a key from that scan. The stored value is the Bluetooth address from the scan result,
     * not the cameraMac decoded from manufacturer data.
     */
    override fun connectToCameraGatt(cameraScanResult: CameraScanResult) {
        val mac = accumulatedCameraScanMap[cameraScanResult]
        if (mac == null) {
            AlarmBluetoothLogger.w("Camera does not exist in the accumulatedCameraScanMap, please use a valid MAC")
            return
        }

        // getRemoteDevice expects a valid Bluetooth address string. The stored value comes from
        // ScanResult.device.address.
        bluetoothAdapter.getRemoteDevice(mac)
            .also { centralManager.connectToGatt(it, false) }
    }

    /**
     * Results arrive later through handleScanEvent. Clearing first means a camera from an earlier
     * scan can no longer be passed to connectToCameraGatt.
     */
    override fun findCameraListOverBle(cameraAccumulatedScanConfig: CameraAccumulatedScanConfig) {
        // Clearing any existing scan results and filling it up with any new results that come in
        accumulatedCameraScanMap.clear()
        centralManager.startScan(
            scanFilters = cameraAccumulatedScanConfig.scanFilters,
            scanSettings = cameraAccumulatedScanConfig.scanSettings,
            matchDeviceCriteria = cameraAccumulatedScanConfig.matchDeviceCriteria,
        )
    }

    /**
     * Starts the camera-side WiFi scan by subscribing to scan status and then writing the start
     * value. Completion is detected in onScanStatusChanged, which begins the chunk-reading loop.
     */
    override fun startScanningWifiNetworksFromCamera() {
        centralManager.performGattCharacteristicOperation(
            serviceUuid = BleCameraWifiScanningServiceModel.SERVICE_UUID,
            characteristicUuid = BleCameraWifiScanningServiceModel.SCAN_STATUS_UUID,
            onSuccess = { it.subscribeToCharacteristicNotifications() },
        )
        centralManager.performGattCharacteristicOperation(
            serviceUuid = BleCameraWifiScanningServiceModel.SERVICE_UUID,
            characteristicUuid = BleCameraWifiScanningServiceModel.SCAN_UUID,
            onSuccess = { it.writeCharacteristic(BleCameraWifiScanningServiceModel.START_SCAN_VALUE, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) },
        )
    }

    /**
     * Exposes the mutable shared flow as a read-only Flow.
     */
    override fun getWifiProvisionEventFlow(): Flow<BleCameraWifiProvisionEvent> = wifiProvisionEventFlow

    override fun stopScanningAndDisconnectFromDevice() {
        // Delegates entirely to the central manager; nothing in this class is reset here.
        centralManager.stopScanningAndDisconnectFromDevice()
    }


    /**
     * Any status other than FINISHED is only logged. On FINISHED, it stops status notifications
     * and reads the connect result, whose parsed value comes back in onConnectResultRead.
     */
    fun onConnectStatusChanged(newValue: BleCameraWifiConnectStatus) {
        AlarmBluetoothLogger.d("Got wifi connect status characteristic update, newValue: $newValue")
        if (newValue == BleCameraWifiConnectStatus.FINISHED) {
            centralManager.performGattCharacteristicOperation(
                serviceUuid = BleCameraWifiConnectServiceModel.SERVICE_UUID,
                characteristicUuid = BleCameraWifiConnectServiceModel.CONNECT_STATUS_UUID,
                onSuccess = { it.unsubscribeToCharacteristicNotifications() },
            )

            centralManager.performGattCharacteristicOperation(
                serviceUuid = BleCameraWifiConnectServiceModel.SERVICE_UUID,
                characteristicUuid = BleCameraWifiConnectServiceModel.CONNECT_RESULT_UUID,
                onSuccess = { it.readCharacteristic() },
            )
        }
    }

    fun onConnectResultRead(newValue: BleCameraWifiConnectResult) {
        AlarmBluetoothLogger.d("Got wifi connect result characteristic read, result: $newValue")
        // The handler is a plain function, so the emission runs in a coroutine on scope instead of
        // in the callback itself.
        scope.launch {
            EmitWifiConnectResultLambda(newValue, this@BleCameraWifiProvisionerImpl)()
        }
    }

    /**
     * Same pattern as the connect status. On FINISHED, it unsubscribes and then reads the chunk
     * count, which starts pulling results.
     */
    fun onScanStatusChanged(newValue: BleCameraWifiProvisioningScanStatus) {
        AlarmBluetoothLogger.d("Got scan status characteristic update, status: $newValue")
        if (newValue == BleCameraWifiProvisioningScanStatus.FINISHED) {
            centralManager.performGattCharacteristicOperation(
                serviceUuid = BleCameraWifiScanningServiceModel.SERVICE_UUID,
                characteristicUuid = BleCameraWifiScanningServiceModel.SCAN_STATUS_UUID,
                onSuccess = { it.unsubscribeToCharacteristicNotifications() },
            )

            centralManager.performGattCharacteristicOperation(
                serviceUuid = BleCameraWifiScanningServiceModel.SERVICE_UUID,
                characteristicUuid = BleCameraWifiScanningServiceModel.SCAN_CHUNK_COUNT,
                onSuccess = { it.readCharacteristic() },
            )
        }
    }

    /**
     * Works with handleScanResult as a loop. A non-zero count reads one result chunk,
     * handleScanResult buffers it and reads the count again, and zero ends the loop. Example: if
     * the camera reports 2, then 1, then 0, two chunks are read and appended, and then the
     * buffered networks are emitted.
     */
    fun onScanChunkCountChanged(newValue: Int) {
        AlarmBluetoothLogger.d("Got scan chunk count $newValue")
        when (newValue) {
            // Zero is treated as the end, so whatever bufferedScanResults holds is emitted as the
            // network list.
            0 -> {
                scope.launch {
                    EmitWifiNetworkScanLambda(this@BleCameraWifiProvisionerImpl)()
                }
            }
            else -> {  // Intermediate chunk results
                // Any other count, negative values included, reads the next chunk.
                centralManager.performGattCharacteristicOperation(
                    serviceUuid = BleCameraWifiScanningServiceModel.SERVICE_UUID,
                    characteristicUuid = BleCameraWifiScanningServiceModel.SCAN_RESULT_UUID,
                    onSuccess = { it.readCharacteristic() },
                )
            }
        }
    }

    /**
     * Buffers a scan result chunk from the camera and requests the remaining chunk count.
     */
    private fun handleScanResult(scanResult: String) {
        AlarmBluetoothLogger.d("Got scan results from camera, buffering result...")
        bufferedScanResults.append(scanResult)
        // Re-reading the count after each chunk is what drives the loop in onScanChunkCountChanged
        // to the next step.
        centralManager.performGattCharacteristicOperation(
            serviceUuid = BleCameraWifiScanningServiceModel.SERVICE_UUID,
            characteristicUuid = BleCameraWifiScanningServiceModel.SCAN_CHUNK_COUNT,
            onSuccess = { it.readCharacteristic() },
        )
    }

    /**
     * Builds our camera's SSID from the [ScanResult] given.
     * @param result the [ScanResult] that contains the device name, etc. in order to build the SSID
     * @return the calculated SSID, null if any value is missing or wrong.
     */
    private fun buildCameraSsid(result: ScanResult): String? =
        result.scanRecord
            ?.deviceName
            ?.let { deviceName -> "ADC-$deviceName" }

    internal fun onEvent(
        listeners: List<BleCameraWifiProvisionerListener>,
        action: (BleCameraWifiProvisionerListener) -> Unit,
    ) {
        // Runs action on each listener in list order, on the calling thread. An exception thrown
        // by one listener stops the ones after it.
        listeners.forEach { listener -> action(listener) }
    }

    private fun handleScanEvent(event: BleScanEvent) {
        // Example MAC decoding: manufacturer data 00 00 A1 B2 C3 D4 E5 F6 gives "A1B2C3D4E5F6",
        // uppercase hex with no separators. Data of any other length, or data whose first two
        // bytes are not zero, gives null, and that result is skipped. Any scan event other than
        // DeviceListFound empties the map.
        when (event) {
            is BleScanEvent.DeviceListFound -> event
                .resultList
                .forEach { result ->
                    // Camera MAC taken from the manufacturer specific data (id 1729): 8 bytes, two leading zero
                    // bytes followed by the 6 MAC bytes
                    val mac =
                        result.scanRecord
                            ?.getManufacturerSpecificData(1729)
                            ?.takeIf { data -> data.size == 8 }
                            ?.takeIf { data -> data[0] == 0x00.toByte() && data[1] == 0x00.toByte() }
                            ?.copyOfRange(2, 8)
                            ?.let { rawData -> rawData.joinToString("") { byte -> "%02X".format(byte) } }

                    // A device name of "1234" gives "ADC-1234". A missing scan record or name
                    // gives null.
                    val cameraSsid = buildCameraSsid(result)

                    // Bluetooth address used to connect to the device
                    val realMac = result.device.address

                    // A result is kept only when the SSID, the decoded MAC and the connectable
                    // address are all present; otherwise it is dropped without logging.
                    if (cameraSsid != null && realMac != null && mac != null) {
                        // The key carries the display SSID, the decoded MAC and the RSSI, and the
                        // value is the address used for connecting. A key equal to an existing one
                        // overwrites its address.
                        accumulatedCameraScanMap[CameraScanResult(
                            cameraName = cameraSsid,
                            cameraMac = mac,
                            rssi = result.rssi,
                        )] = realMac
                    }
                }
                .also {
                    // Emitted once per DeviceListFound batch, after the whole batch is stored,
                    // even when no result in it matched.
                    scope.launch {
                        EmitScanResultsLambda(this@BleCameraWifiProvisionerImpl)()
                    }
                }
            else -> accumulatedCameraScanMap.clear()
        }
    }

    /**
     * These pass-through properties expose the central manager's flows and state unchanged, so
     * collectors see the same events the manager produces.
     */
    override val bluetoothRequirementEventFlow: Flow<BluetoothRequirementError>
        get() = centralManager.bluetoothRequirementEventFlow

    override val gattCharacteristicEventFlow: Flow<BleGattCharacteristicEvent>
        get() = centralManager.gattCharacteristicEventFlow

    override val gattConnectionEventFlow: Flow<BleGattConnectionEvent>
        get() = centralManager.gattConnectionEventFlow

    /**
     * Read from the manager on each access, not cached here.
     */
    override val gattConnectionState: BleGattConnectionState
        get() = centralManager.gattConnectionState

    override val scanEventFlow: Flow<BleScanEvent>
        get() = centralManager.scanEventFlow

    /**
     * Holds the single instance and the defaults used to build it.
     */
    companion object {
        /**
         * Singleton instance of this implementation of [BleCameraWifiProvisioner]
         */
        @Volatile
        private var instance: BleCameraWifiProvisioner? = null

        /**
         * Created once when the class loads and exposed through bufferedScanResults.
         */
        private val buffer: StringBuilder = StringBuilder()

        /**
         * Default encryptor factory: the raw key bytes read from the camera are passed as the
         * PEM-format argument.
         */
        private fun createRsaEncryptor(publicKeyPemFormat: ByteArray): BleCameraEncryptor = BleCameraRSAEncryptor(publicKeyPemFormat = publicKeyPemFormat)

        /**
         * API to fetch this [BleCameraWifiProvisioner] singleton, or create a new instance in case this it wasn't created before
         *
         * @param context the context to get the application context & others
         * @param coroutineScope the coroutine scope of this singleton
         * @param adapterProvider [BluetoothAdapterProvider] singleton instance that externally gives us the [BluetoothAdapter]
         * @param bleCentralManager the instance of [BleCentralManager]
         * @param bleCameraEncryptorProvider instance to fetch a new singleton instance of [BleCameraEncryptor]
         * @return the singleton instance of [BleCameraWifiProvisioner]
         */
        fun getInstance(
            context: Context,
            coroutineScope: CoroutineScope = MainScope(),
            adapterProvider: BluetoothAdapterProvider = BluetoothAdapterProviderImpl,
            bleCentralManager: BleCentralManager = BleCentralManagerImpl.getInstance(
                context = context,
                coroutineScope = coroutineScope,
            ),
            bleCameraEncryptorProvider: BleCameraEncryptorProvider = BleCameraEncryptorProvider { createRsaEncryptor(it) },
        ): BleCameraWifiProvisioner =
            instance
                ?: synchronized(this) {
                    // Double-checked locking. The @Volatile read outside the lock skips locking
                    // once an instance exists, and this second read inside synchronized stops two
                    // threads that both saw null from each building an instance. Arguments take
                    // effect only on the call that creates the instance; later calls return it
                    // unchanged.
                    instance
                        ?: BleCameraWifiProvisionerImpl(
                            scope = coroutineScope,
                            centralManager = bleCentralManager,
                            bluetoothAdapter = adapterProvider.getBluetoothAdapter(context = context),
                            encryptorProvider = bleCameraEncryptorProvider,
                        )
                            .also { instance = it }
                }
    }
}
