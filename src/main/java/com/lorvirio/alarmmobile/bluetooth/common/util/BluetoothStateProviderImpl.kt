/*
 * Shared Bluetooth on/off source that passes adapter state changes on to its registered listeners.
 * It is itself the listener of a single BluetoothBroadcastReceiver. That receiver is registered
 * with the system when the first listener is added and unregistered once the listener list is
 * empty. The receiverRegistered flag keeps the receiver from being registered twice.
 */
package com.lorvirio.alarmmobile.bluetooth.common.util

import android.content.Context
import com.lorvirio.alarmmobile.bluetooth.common.logging.AlarmBluetoothLogger

object BluetoothStateProviderImpl: BluetoothStateProvider, BluetoothStateListener {

    private val receiverRegister = BroadcastReceiverRegisterImpl()
    private val bluetoothReceiver = BluetoothBroadcastReceiver(this)
    private val listeners = mutableListOf<BluetoothStateListener>()

    private var receiverRegistered = false

    override fun onBluetoothEnabled() {
        // Iterates over a copy so a listener can unregister itself inside the callback without a
        // concurrent-modification error.
        listeners.toList().forEach {
            it.onBluetoothEnabled()
        }
    }

    override fun onBluetoothDisabled() {
        listeners.toList().forEach {
            it.onBluetoothDisabled()
        }
    }

    override fun registerListener(listener: BluetoothStateListener, context: Context) {
        // A duplicate registration is ignored, so each listener is notified once per change.
        if (listeners.contains(listener)) {
            AlarmBluetoothLogger.d("Listener is already registered, not adding to the list of listeners")
            return
        } else {
            listeners.add(listener)
        }

        if (receiverRegistered) {
            AlarmBluetoothLogger.d("Bluetooth Broadcast receiver is already registered, dropping...")
            return
        } else {
            receiverRegistered = true
        }

        receiverRegister.registerReceiver(
            context = context,
            receiver = bluetoothReceiver,
            intentFilter = bluetoothReceiver.provideIntentFilter()
        )
    }

    override fun unregisterListener(listener: BluetoothStateListener, context: Context) {
        listeners.remove(listener)

        // The receiver is torn down only when no listener remains, using the context of whichever
        // caller removed the last one.
        if (listeners.isEmpty()) {
            if (!receiverRegistered) {
                AlarmBluetoothLogger.d("Bluetooth Broadcast receiver is already unregistered, dropping...")
                return
            } else {
                receiverRegistered = false
            }

            receiverRegister.unregisterReceiver(
                context = context,
                receiver = bluetoothReceiver
            )
        }
    }
}
