/*
 * Manages one Android BLE GATT client connection, covering connecting, service discovery, queued
 * characteristic operations and disconnecting, and reports results on three shared flows. Platform
 * callbacks arrive through BluetoothGattCallbackCompat and are turned into state changes and
 * events, which are emitted from coroutines launched on coroutineScope. Every platform call runs
 * inside withBleRequirements. That function validates permissions first and reports failures or a
 * SecurityException as requirement errors. Reads, writes and descriptor writes are serialized by
 * operationQueue, and read and notification values are routed by UUID to the handler map.
 * connectToGatt must succeed before characteristic operations can find a gatt to use.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.lorvirio.alarmmobile.bluetooth.common.logging.AlarmBluetoothLogger
import com.lorvirio.alarmmobile.bluetooth.common.permission.BluetoothPermissions
import com.lorvirio.alarmmobile.bluetooth.common.permission.toList
import com.lorvirio.alarmmobile.bluetooth.common.util.BluetoothStateListener
import com.lorvirio.alarmmobile.bluetooth.common.util.BluetoothStateProvider
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothRequirementError
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothValidator
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic.BleGattCharacteristicEvent
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic.BleGattCharacteristicHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.UUID

class BleCentralGattConnectionImpl(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val bluetoothValidator: BluetoothValidator,
    private val bluetoothStateProvider: BluetoothStateProvider,
) : BleCentralGattConnection, BluetoothStateListener {

    /**
     * Computed once and used for every permission check, and also for the PermissionNotGranted
     * error reported after a SecurityException.
     */
    private val connectPermissions =
        BluetoothPermissions.ConnectPermissions.toList()

    /**
     * Serializes GATT requests; the read, characteristic-write and descriptor-write callbacks
     * below each call finishCurrentTask to start the next one.
     */
    internal val operationQueue = GattCharacteristicOperationQueue()

    /**
     * Written both from GATT callbacks and from launched coroutines; CONNECTED,
     * SERVICES_DISCOVERED and NOT_CONNECTED are set only just before the matching event is
     * emitted.
     */
    override var gattConnectionState: BleGattConnectionState =
        BleGattConnectionState.NOT_CONNECTED

    /**
     * A default MutableSharedFlow has no replay and no buffer, so emit suspends until every
     * collector takes the event, and an event emitted while nobody collects is lost; the same
     * holds for the two flows below.
     */
    override val gattConnectionEventFlow =
        MutableSharedFlow<BleGattConnectionEvent>()

    override val bluetoothRequirementEventFlow =
        MutableSharedFlow<BluetoothRequirementError>()

    override val gattCharacteristicEventFlow =
        MutableSharedFlow<BleGattCharacteristicEvent>()

    /**
     * Set only when connectGatt gets a non-null BluetoothGatt, which is also the only place that
     * sets CONNECTING; closeGatt checks isInitialized before using it.
     */
    internal lateinit var gatt: BluetoothGatt
    /**
     * Replaced as a whole by setCharacteristicHandlers and looked up by characteristic UUID for
     * each successful read or notification.
     */
    private var characteristicHandlers: Map<UUID, BleGattCharacteristicHandler<*>> = emptyMap()

    /**
     * This callback is wrapped by [BluetoothGattCallbackCompat], which forwards both the deprecated and the SDK 33+
     * callbacks to a simplified [BluetoothGattCallbackCompatListener] to provide uniform behavior across API versions.
     */
    private val gattCallback: BluetoothGattCallbackCompat =
        BluetoothGattCallbackCompat(
            object : BluetoothGattCallbackCompatListener {
                // Notifications do not answer a queued request, so unlike onCharacteristicRead
                // this does not finish the current task; the status is fixed to success so the
                // value always reaches its handler.
                override fun onCharacteristicChanged(
                    gatt: BluetoothGatt,
                    characteristic: BluetoothGattCharacteristic,
                    value: ByteArray,
                ) {
                    AlarmBluetoothLogger.d("onCharacteristicChanged for characteristic UUID: ${characteristic.uuid}")
                    handleGattCharacteristicOperationValue(characteristic, BluetoothGatt.GATT_SUCCESS, value)
                }

                override fun onCharacteristicRead(
                    gatt: BluetoothGatt,
                    characteristic: BluetoothGattCharacteristic,
                    value: ByteArray,
                    status: Int,
                ) {
                    AlarmBluetoothLogger.d("onCharacteristicRead for characteristic UUID: ${characteristic.uuid}, status: $status")
                    handleGattCharacteristicOperationValue(characteristic, status, value)
                    // The value is handled in a launched coroutine, so the next queued task can
                    // start before the handler has run.
                    operationQueue.finishCurrentTask()
                }

                override fun onCharacteristicWrite(
                    gatt: BluetoothGatt,
                    characteristic: BluetoothGattCharacteristic,
                    status: Int,
                ) {
                    AlarmBluetoothLogger.d("onCharacteristicWrite for characteristic UUID: ${characteristic.uuid}, status: $status")
                    // A write result carries no value to route, so only the queue is advanced,
                    // whatever the status.
                    operationQueue.finishCurrentTask()
                }

                override fun onConnectionStateChange(
                    gatt: BluetoothGatt,
                    status: Int,
                    newState: Int,
                ) {
                    AlarmBluetoothLogger.d("onConnectionStateChange called, status: $status, newState: $newState")
                    handleGattConnectionStateChange(status, newState)
                }

                override fun onDescriptorWrite(
                    gatt: BluetoothGatt,
                    descriptor: BluetoothGattDescriptor,
                    status: Int,
                ) {
                    AlarmBluetoothLogger.d("onDescriptorWrite for descriptor UUID: ${descriptor.uuid}")
                    // Advances the queue whatever the status, the same as a characteristic write.
                    operationQueue.finishCurrentTask()
                }

                override fun onServicesDiscovered(
                    gatt: BluetoothGatt,
                    status: Int,
                ) {
                    AlarmBluetoothLogger.d("onServicesDiscovered called, status: $status")
                    handleGattServicesDiscovered(status)
                }
            },
        )

    override fun onBluetoothEnabled() {
        // Nothing to do when bluetooth is turned back on.
    }

    /**
     * Disconnects with the flag set, so collectors get BleGattDisconnectFromBluetoothDisabled
     * rather than BleGattDisconnected.
     */
    override fun onBluetoothDisabled() {
        AlarmBluetoothLogger.d("GATT Disconnected because bluetooth was disabled")
        AlarmBluetoothLogger.d("Disconnecting from GATT")
        coroutineScope.launch {
            disconnectGatt(true)
        }
    }

    /**
     * With permissionOnly true, only the connect permissions are checked; otherwise the full
     * requirement validation runs. A failed result is emitted as a BluetoothRequirementError, and
     * task never runs.
     */
    internal suspend fun withBleRequirements(permissionOnly: Boolean, task: suspend () -> Unit) {
        val validationResult = if (permissionOnly) {
            bluetoothValidator.validateBluetoothPermissionGranted(connectPermissions)
        } else {
            bluetoothValidator.validateBluetoothRequirements(connectPermissions)
        }

        if (!validationResult.isSuccessful()) {
            AlarmBluetoothLogger.d("Emitting bluetooth requirement error $validationResult")
            bluetoothRequirementEventFlow.emit(validationResult as BluetoothRequirementError)
            return
        }

        // A SecurityException from the task is reported as a missing permission.
        try {
            task()
        } catch (securityException: SecurityException) {
            AlarmBluetoothLogger.e(
                securityException,
                "SecurityException occurred when calling task callback in withBleRequirements",
            )
            bluetoothRequirementEventFlow.emit(
                BluetoothRequirementError.PermissionNotGranted(connectPermissions),
            )
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun connectGatt(bluetoothDevice: BluetoothDevice, autoConnect: Boolean) {
        // Below API 33 only permissions are validated, while from API 33 on the full requirements
        // are checked.
        withBleRequirements(isBelowApi33) {
            val gatt = if (isBelowApi33) {
                bluetoothDevice.connectGatt(context, autoConnect, gattCallback)
            } else {
                // From API 33 on, the connection explicitly asks for LE transport and the LE 2M
                // PHY.
                bluetoothDevice.connectGatt(
                    context,
                    autoConnect,
                    gattCallback,
                    BluetoothDevice.TRANSPORT_LE,
                    BluetoothDevice.PHY_LE_2M_MASK,
                )
            }

            // A null result leaves gatt unset and the state unchanged, and it is reported as a
            // GATT error event with status 500.
            if(gatt == null) {
                AlarmBluetoothLogger.w("Device did not connect via Gatt, maybe it is not supported")
                coroutineScope.launch {
                    emitGattErrorEvent(500)
                }
            } else {
                this.gatt = gatt
                gattConnectionState = BleGattConnectionState.CONNECTING
                AlarmBluetoothLogger.d("Finished scheduling the connectGatt method for device with autoConnect: $autoConnect")
                // The Bluetooth state listener is registered only for a created connection, and
                // handleGattDisconnected removes it again.
                bluetoothStateProvider.registerListener(this, context)
            }
        }
    }

    /**
     * Returns at once; validation failures arrive on bluetoothRequirementEventFlow and the
     * connection outcome arrives on gattConnectionEventFlow.
     */
    override fun connectToGatt(bluetoothDevice: BluetoothDevice, autoConnect: Boolean) {
        coroutineScope.launch {
            connectGatt(bluetoothDevice, autoConnect)
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun discoverCharacteristic(
        serviceUUID: UUID,
        characteristicUUID: UUID,
        descriptorNotificationConstants: DescriptorNotificationConstants,
        task: BleCentralGattConnection.BleGattCharacteristicOperation.() -> Unit,
    ) {
        withBleRequirements(false) {
            val service = gatt.getService(serviceUUID)

            // A missing service or characteristic is only logged; no event is emitted and task is
            // not called.
            if (service == null) {
                AlarmBluetoothLogger.w(
                    "UUID $serviceUUID for service doesn't exist for device ${gatt.device.address}",
                )
                return@withBleRequirements
            }

            val characteristic = service.getCharacteristic(characteristicUUID)

            if (characteristic == null) {
                AlarmBluetoothLogger.w(
                    "UUID $characteristicUUID for GATT characteristic doesn't exist for device ${gatt.device.address}",
                )
                return@withBleRequirements
            }

            // Each operation the task calls is queued by GattCharacteristicOperation and must start
            // one GATT request whose callback reaches finishCurrentTask. Otherwise the queue's
            // executing flag never clears and every later operation waits.
            GattCharacteristicOperation(this, characteristic, descriptorNotificationConstants).task()
        }
    }

    /**
     * Returns at once, and the lookup and task run later in coroutineScope, so a successful
     * connect must have set gatt by then.
     */
    override fun performGattCharacteristicOperation(
        serviceUUID: UUID,
        characteristicUUID: UUID,
        descriptorNotificationConstants: DescriptorNotificationConstants,
        task: BleCentralGattConnection.BleGattCharacteristicOperation.() -> Unit,
    ) {
        coroutineScope.launch {
            discoverCharacteristic(
                serviceUUID = serviceUUID,
                characteristicUUID = characteristicUUID,
                descriptorNotificationConstants = descriptorNotificationConstants,
                task = task,
            )
        }
    }

    override fun setCharacteristicHandlers(handlers: Map<UUID, BleGattCharacteristicHandler<*>>) {
        this.characteristicHandlers = handlers
    }

    /**
     * DISCONNECTING and NOT_CONNECTED count as not connected, so disconnectGatt skips
     * gatt.disconnect in those states.
     */
    private fun isConnectingOrConnectedToDevice(): Boolean =
        gattConnectionState == BleGattConnectionState.CONNECTING ||
            gattConnectionState == BleGattConnectionState.CONNECTED ||
            gattConnectionState == BleGattConnectionState.SERVICES_DISCOVERED

    private fun handleGattConnectionStateChange(status: Int, newState: Int) {
        // The error event does not stop processing, so a failed status with STATE_DISCONNECTED
        // yields both an error event and a disconnected event.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            AlarmBluetoothLogger.w("Invalid GATT status in onGattConnectionStateChanged, status - $status")
            coroutineScope.launch {
                emitGattErrorEvent(status)
            }
        }

        // STATE_CONNECTING has no branch, so the state stays CONNECTING as connectGatt set it.
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                // gattConnectionState becomes CONNECTED only when this coroutine runs, and service
                // discovery starts after the connected event has been emitted.
                coroutineScope.launch {
                    EmitConnectedEvent(this@BleCentralGattConnectionImpl).emit()
                }
            }

            BluetoothProfile.STATE_DISCONNECTING -> {
                this.gattConnectionState = BleGattConnectionState.DISCONNECTING
            }

            BluetoothProfile.STATE_DISCONNECTED -> {
                handleGattDisconnected(false)
            }
        }
    }

    /**
     * The listener is removed at once, while the NOT_CONNECTED state and the event follow only
     * when the launched coroutine runs.
     */
    private fun handleGattDisconnected(isDisconnectedFromBluetoothDisabled: Boolean) {
        bluetoothStateProvider.unregisterListener(this, context)
        coroutineScope.launch {
            emitDisconnectedEvent(isDisconnectedFromBluetoothDisabled)
        }
    }

    private suspend fun emitGattErrorEvent(status: Int) {
        gattConnectionEventFlow.emit(BleGattConnectionEvent.BleGattError(status))
    }

    private suspend fun emitConnectedEvent() {
        gattConnectionState = BleGattConnectionState.CONNECTED
        gattConnectionEventFlow.emit(BleGattConnectionEvent.BleGattConnected)
    }

    private suspend fun emitServicesDiscoveredEvent() {
        gattConnectionState = BleGattConnectionState.SERVICES_DISCOVERED
        gattConnectionEventFlow.emit(BleGattConnectionEvent.BleGattServicesDiscovered)
    }

    private suspend fun emitDisconnectedEvent(isDisconnectedFromBluetoothDisabled: Boolean) {
        gattConnectionState = BleGattConnectionState.NOT_CONNECTED
        gattConnectionEventFlow.emit(
            if (isDisconnectedFromBluetoothDisabled) {
                BleGattConnectionEvent.BleGattDisconnectFromBluetoothDisabled
            } else {
                BleGattConnectionEvent.BleGattDisconnected
            },
        )
    }

    @SuppressLint("MissingPermission")
    private suspend fun closeGatt() {
        withBleRequirements(true) {
            if (::gatt.isInitialized) {
                gatt.close()
            }
        }
    }

    /**
     * Runs three steps in order: disconnect if a connection exists or is being made, emit the
     * disconnected event, then close gatt under a second permission check. Both
     * closeGattConnection and onBluetoothDisabled end here.
     */
    @SuppressLint("MissingPermission")
    private suspend fun disconnectGatt(isBluetoothDisabledFromOS: Boolean) {
        withBleRequirements(true) {
            if (isConnectingOrConnectedToDevice()) {
                gatt.disconnect()
            }
            handleGattDisconnected(isBluetoothDisabledFromOS)
            closeGatt()
        }
    }

    override fun closeGattConnection() {
        AlarmBluetoothLogger.d("Disconnecting from GATT")
        coroutineScope.launch {
            disconnectGatt(false)
        }
    }

    /**
     * On failure the error event is emitted and the connection is torn down through
     * closeGattConnection, so collectors also receive BleGattDisconnected.
     */
    private fun handleGattServicesDiscovered(status: Int) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            AlarmBluetoothLogger.w("Invalid GATT status in onGattServicesDiscovered, status - $status")
            coroutineScope.launch {
                emitGattErrorEvent(status)
            }
            closeGattConnection()
            return
        }

        coroutineScope.launch {
            emitServicesDiscoveredEvent()
        }
    }

    private fun handleGattCharacteristicOperationValue(
        characteristic: BluetoothGattCharacteristic,
        status: Int,
        value: ByteArray,
    ) {
        // Values with a non-success status are dropped without logging.
        coroutineScope.launch {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                handleCharacteristicValue(characteristic, value)
            }
        }
    }

    private fun handleCharacteristicValue(
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
    ) {
        val characteristicId = characteristic.uuid

        // A value whose UUID has no handler is logged and dropped.
        val handler = characteristicHandlers[characteristicId]

        if (handler == null) {
            AlarmBluetoothLogger.w("BleGattCharacteristicHandler does not exist for $characteristicId")
            return
        }

        handler.handleCharacteristic(value)
    }

    companion object {
        /**
         * Evaluated once per process; TIRAMISU is API 33.
         */
        internal val isBelowApi33 = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU

        /**
         * The standard Client Characteristic Configuration Descriptor UUID, the descriptor that is
         * written to turn notifications or indications on.
         */
        val CCCD_DESCRIPTOR_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")
    }
}
