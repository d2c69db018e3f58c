/*
 * Turns the scanner and GATT connection event streams into callbacks on registered listener
 * groups, and exposes the scanner and connection operations through Kotlin delegation. On
 * construction it launches one collector per event flow in the given scope: scan, connection,
 * characteristic, and the merged Bluetooth requirement errors. Each collected event is mapped to
 * one listener method and sent to every entry in the listener list. A found device flagged for
 * auto-connect is connected before listeners hear about it. When the app goes to the background,
 * scanning stops and the GATT connection closes. A lazily created singleton in the companion
 * object is the only way to get an instance.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.manager

import android.content.Context

import com.lorvirio.alarmmobile.bluetooth.common.logging.AlarmBluetoothLogger
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothRequirementError
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothRequirementErrorListener
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleCentralGattConnection
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleCentralGattConnectionListener
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleGattConnectionEvent
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic.BleCentralGattCharacteristicListener
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic.BleGattCharacteristicEvent
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning.BleCentralScanner
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning.BleCentralScannerListener
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning.BleScanEvent
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.utils.OnAppVisibilityStateListener
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.utils.attachAppVisibilityStateObserver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * Public facing class that is responsible for managing Bluetooth GATT and scan operations, but also providing a way
 * to get notified when the app goes to the background, along with Bluetooth requirement validation events.
 *
 * Since the other concrete implementations share the same public methods, this class should be used to
 * hide the implementation details and dependencies of the other classes.
 */
class BleCentralManagerImpl private constructor(
    private val scope: CoroutineScope,
    private val scanner: BleCentralScanner,
    private val gattConnection: BleCentralGattConnection,
    provider: BleCentralManagerDependencyProvider
) : BleCentralManager,
    BleCentralScanner by scanner,
    BleCentralGattConnection by gattConnection,
    OnAppVisibilityStateListener {

    /**
     * Requirement errors from both the scanner and the connection arrive on this one flow, so a
     * single collector handles either source without caring which emitted the error.
     */
    private val bluetoothRequirementEvents = merge(
        scanner.bluetoothRequirementEventFlow,
        gattConnection.bluetoothRequirementEventFlow
    )

    /**
     * Each handler walks this list in order; an entry may lack some kinds of listener, and those
     * entries are skipped for events of that kind.
     */
    private val listeners: MutableList<BleCentralManagerListeners> = mutableListOf()

    /**
     * Early init function that responsible for starting the collection of Bluetooth events when this object is
     * initialized.
     */
    init {
        // The observer is created here but attached to the lifecycle only after all collectors are
        // launched.
        val appVisibilityStateObserver = provider.provideAppVisibilityStateObserver(this)

        // Each launch returns a Job that is dropped, so these collectors run until the scope is
        // cancelled. Launch order does not order events across the four flows.
        startScanCollection()
        startGattConnectionCollection()
        startGattCharacteristicCollection()
        startBluetoothRequirementCollection()

        // Establish connection between this object being notified of this device's app being
        // paused by the OS/Lifecycle to perform operations on the respective Bluetooth APIs.
        provider.provideLifecycle().attachAppVisibilityStateObserver(appVisibilityStateObserver)
    }

    /**
     * Observe and act on the Bluetooth GATT characteristic events
     */
    private fun startGattCharacteristicCollection() {
        // This flow comes from the delegated GATT connection.
        gattCharacteristicEventFlow.onEach { handleGattCharacteristicEvent(it) }
            .launchIn(scope)
    }

    /**
     * Observe and act on the Bluetooth GATT connection events
     */
    private fun startGattConnectionCollection() {
        // Connection events come from the delegated GATT connection, which also provides the
        // characteristic flow.
        gattConnectionEventFlow.onEach { handleGattConnectionEvent(it) }
            .launchIn(scope)
    }

    /**
     * This reads the overridden property at the end of the class, so it collects the merged flow
     * rather than either delegate's own flow.
     */
    fun startBluetoothRequirementCollection() {
        bluetoothRequirementEventFlow.onEach { handleBluetoothRequirementError(it) }
            .launchIn(scope)
    }

    /**
     * Observe and act on the Bluetooth scan events
     */
    private fun startScanCollection() {
        // The scan event flow comes from the delegated scanner.
        scanEventFlow.onEach { handleScanEvent(it) }
            .launchIn(scope)
    }

    /**
     * Returns the listener of the given type held by these listeners, or null if there is none.
     */
    private inline fun <reified T : Any> BleCentralManagerListeners.listenerOfType(): T? {
        // The lookup matches on the exact class, so a subtype or any interface not listed here
        // yields null. For example, listenerOfType<BleCentralScannerListener>() returns
        // bleCentralScannerListener.
        val listener: Any? = when (T::class) {
            BleCentralScannerListener::class -> bleCentralScannerListener
            BleCentralGattConnectionListener::class -> bleCentralGattConnectionListener
            BleCentralGattCharacteristicListener::class -> bleCentralGattCharacteristicListener
            BluetoothRequirementErrorListener::class -> bluetoothRequirementErrorListener
            else -> null
        }
        // The safe cast gives null when the selected field is null, so callers can chain with ?.
        // and skip that entry.
        return listener as? T
    }

    /**
     * Each known error maps to one callback on each entry's requirement error listener; any other
     * error is ignored.
     */
    private fun handleBluetoothRequirementError(error: BluetoothRequirementError) {
        when (error) {
            is BluetoothRequirementError.PermissionNotGranted -> listeners.forEach {
                // Only the permission error carries data, its permissions, and that data is passed
                // through unchanged.
                it.listenerOfType<BluetoothRequirementErrorListener>()?.onBluetoothPermissionNotGranted(error.permissions)
            }
            BluetoothRequirementError.DeviceNotSupported -> listeners.forEach {
                it.listenerOfType<BluetoothRequirementErrorListener>()?.onBluetoothNotSupported()
            }
            BluetoothRequirementError.BluetoothNotEnabled -> listeners.forEach {
                it.listenerOfType<BluetoothRequirementErrorListener>()?.onBluetoothNotEnabled()
            }
            else -> Unit
        }
    }

    /**
     * Only the missing-characteristic and operation-error events reach listeners; any other
     * characteristic event is dropped.
     */
    private fun handleGattCharacteristicEvent(event: BleGattCharacteristicEvent) {
        when (event) {
            is BleGattCharacteristicEvent.CharacteristicDoesNotExist -> listeners.forEach {
                it.listenerOfType<BleCentralGattCharacteristicListener>()
                    ?.onBluetoothGattCharacteristicDoesNotExist(event.characteristicUuid)
            }
            is BleGattCharacteristicEvent.CharacteristicOperationError -> listeners.forEach {
                it.listenerOfType<BleCentralGattCharacteristicListener>()
                    ?.onBluetoothGattCharacteristicOperationError(event.errorStatusCode)
            }
            else -> Unit
        }
    }

    /**
     * Each of the five connection events maps to its own callback; only BleGattError carries a
     * value, its status code.
     */
    private fun handleGattConnectionEvent(event: BleGattConnectionEvent) {
        when (event) {
            BleGattConnectionEvent.BleGattConnected -> listeners.forEach {
                it.listenerOfType<BleCentralGattConnectionListener>()?.onBluetoothGattConnected()
            }
            BleGattConnectionEvent.BleGattDisconnected -> listeners.forEach {
                it.listenerOfType<BleCentralGattConnectionListener>()?.onBluetoothGattDisconnected()
            }
            BleGattConnectionEvent.BleGattServicesDiscovered -> listeners.forEach {
                it.listenerOfType<BleCentralGattConnectionListener>()?.onBluetoothGattServicesDiscovered()
            }
            is BleGattConnectionEvent.BleGattError -> listeners.forEach {
                it.listenerOfType<BleCentralGattConnectionListener>()?.onBluetoothGattError(event.errorStatusCode)
            }
            BleGattConnectionEvent.BleGattDisconnectFromBluetoothDisabled -> listeners.forEach {
                it.listenerOfType<BleCentralGattConnectionListener>()?.onBluetoothGattDisconnectFromBluetoothDisabled()
            }
            else -> Unit
        }
    }

    private fun handleScanEvent(event: BleScanEvent) {
        when (event) {
            is BleScanEvent.DeviceFound -> {
                onDeviceFound(event)
                listeners.forEach {
                    it.listenerOfType<BleCentralScannerListener>()?.onDeviceFoundFromScanning(event.result)
                }
            }
            is BleScanEvent.DeviceListFound -> listeners.forEach {
                it.listenerOfType<BleCentralScannerListener>()?.onDeviceListFoundFromScanning(event.resultList)
            }
            is BleScanEvent.ScanFailed -> listeners.forEach {
                it.listenerOfType<BleCentralScannerListener>()?.onScanFailed(event.scanErrorCode)
            }
            BleScanEvent.ScanTimedOutWithNoResults -> listeners.forEach {
                it.listenerOfType<BleCentralScannerListener>()?.onScanTimedOut()
            }
            BleScanEvent.ScanStoppedFromBluetoothDisabled -> listeners.forEach {
                it.listenerOfType<BleCentralScannerListener>()?.onScanStoppedFromBluetoothDisabled()
            }
            else -> Unit
        }
    }

    /**
     * Called when the app goes to the background.
     */
    override fun onAppInBackground() {
        stopScanningAndDisconnectFromDevice()
    }

    override fun stopScanningAndDisconnectFromDevice() {
        // Scanning stops before the connection closes, which keeps the scan from finding a device
        // and auto-connecting after the close.
        stopScan()
        closeGattConnection()
    }

    /**
     * Only DeviceFound events reach this method, and nothing happens unless the event asks for
     * auto-connect.
     */
    fun onDeviceFound(deviceFound: BleScanEvent.DeviceFound) {

        // Connect to the GATT server if the scan event requires it
        if (deviceFound.shouldAutoConnectToGatt) {
            // The scan record may be null, in which case the logged name is the text null.
            AlarmBluetoothLogger.d("Found device, automatically connecting to the Bluetooth GATT, name : ${deviceFound.result.scanRecord?.deviceName}, " +
                "address: ${deviceFound.result.device.address}")
            connectToGatt(deviceFound.result.device, false)
        }
    }

    /**
     * The explicit override resolves the property both delegates supply and returns the merged
     * flow from the field at the top.
     */
    override val bluetoothRequirementEventFlow: Flow<BluetoothRequirementError>
        get() = bluetoothRequirementEvents

    companion object {
        /**
         * Volatile lets a thread that reads without taking the lock see an instance published by
         * another thread.
         */
        @Volatile
        private var instance: BleCentralManager? = null

        /**
         * Returns the singleton instance, creating it under a lock on first use.
         */
        fun getInstance(
            context: Context,
            coroutineScope: CoroutineScope = MainScope(),
            dependencyProvider: BleCentralManagerDependencyProvider = BleCentralManagerDependencyProvider(context, coroutineScope)
        ): BleCentralManager {
            // The check is made twice: the first read skips the lock once the instance exists, and
            // the second read, inside the lock, stops two threads that both saw null from each
            // building a manager. After the first call, the arguments are ignored; a later call
            // with another scope still gets the first instance, bound to the first scope.
            return instance ?: synchronized(this) {
                instance ?: (BleCentralManagerImpl(
                    coroutineScope,
                    dependencyProvider.provideBleCentralScanner(),
                    dependencyProvider.provideBleCentralGattConnection(),
                    dependencyProvider
                ).also { instance = it })
            }
        }
    }
}
