package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt

import operations.ConnectBlock

class EmitConnectedEvent(
    private val connection: BleCentralGattConnectionImpl
) {
    /**
     * We set [BleCentralGattConnectionImpl.gattConnectionState] to indicate that we are connected.
     * We then emit into [BleCentralGattConnectionImpl.gattConnectionEventFlow]
     * that a device has connected, which propagates an
     * [BleGattConnectionEvent.BleGattConnected] event.
     *
     * Lastly, we run [ConnectBlock] through [BleCentralGattConnectionImpl.withBleRequirements].
     */
    suspend fun emit() {
        // The state is set before emitting so that collectors handling BleGattConnected already
        // read CONNECTED.
        connection.gattConnectionState = BleGattConnectionState.CONNECTED
        connection.gattConnectionEventFlow.emit(BleGattConnectionEvent.BleGattConnected)
        // ConnectBlock starts only after emit returns, so it runs after the connected event has
        // been emitted.
        connection.withBleRequirements(permissionOnly = false, ConnectBlock(connection))
    }
}
