/*
 * Builds the BLE central manager's collaborators from one Context and one CoroutineScope. The GATT
 * connection and the scanner get the same scope and the same validator instance, so both run their
 * coroutines and requirement checks the same way. Each provide call constructs a new object, so
 * callers decide whether to keep or share what they receive.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.manager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.lorvirio.alarmmobile.bluetooth.common.util.BluetoothAdapterProviderImpl
import com.lorvirio.alarmmobile.bluetooth.common.util.BluetoothStateProviderImpl
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothValidatorImpl
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleCentralGattConnection
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleCentralGattConnectionImpl
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning.BleCentralScanner
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning.BleCentralScannerImpl
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.utils.AppVisibilityStateObserver
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.utils.OnAppVisibilityStateListener
import kotlinx.coroutines.CoroutineScope

class BleCentralManagerDependencyProvider(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
) {

    fun provideAppVisibilityStateObserver(
        listener: OnAppVisibilityStateListener,
    ): AppVisibilityStateObserver {
        return AppVisibilityStateObserver(listener)
    }

    private val bluetoothAdapterProvider = BluetoothAdapterProviderImpl
    /**
     * Created once per provider instance, so every connection and scanner built here uses this one
     * validator.
     */
    private val bluetoothValidator = BluetoothValidatorImpl( context )

    fun provideLifecycle(): Lifecycle {
        // Returns the process-wide lifecycle, which tracks the app as a whole rather than any
        // single activity.
        return ProcessLifecycleOwner.get().lifecycle
    }

    fun provideBleCentralGattConnection(): BleCentralGattConnection {
        return BleCentralGattConnectionImpl(
            context = context,
            coroutineScope = coroutineScope,
            bluetoothValidator = bluetoothValidator,
            bluetoothStateProvider = BluetoothStateProviderImpl
        )
    }

    fun provideBleCentralScanner(): BleCentralScanner {
        // The Bluetooth adapter is looked up once, when the scanner is built, and that scanner
        // keeps it for all later scans.
        return BleCentralScannerImpl(
            context = context,
            bluetoothAdapter = bluetoothAdapterProvider.getBluetoothAdapter( context ),
            coroutineScope = coroutineScope,
            bluetoothValidator = bluetoothValidator,
            bluetoothStateProvider = BluetoothStateProviderImpl
        )
    }
}
