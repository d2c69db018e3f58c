/*
 * Marks the connection NOT_CONNECTED and emits one disconnect event, whose kind depends on whether
 * Bluetooth was turned off.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt

class EmitDisconnectedEvent(
    private val connection: BleCentralGattConnectionImpl,
    private val bluetoothDisabled: Boolean
) {
    /**
     * Emits a [BleGattConnectionEvent.BleGattDisconnected] event, or a
     * [BleGattConnectionEvent.BleGattDisconnectFromBluetoothDisabled] event if [bluetoothDisabled],
     * into [connection.gattConnectionEventFlow]
     *
     */
    suspend fun emit() {
        // The state is set before emitting, so collectors that react to the event already see
        // NOT_CONNECTED.
        connection.gattConnectionState = BleGattConnectionState.NOT_CONNECTED
        val event = if (bluetoothDisabled) {
            BleGattConnectionEvent.BleGattDisconnectFromBluetoothDisabled
        } else {
            BleGattConnectionEvent.BleGattDisconnected
        }
        connection.gattConnectionEventFlow.emit(event)
    }
}
