/*
 * Passes a GATT error status code, unchanged, as a BleGattError event on the connection event
 * flow; unlike the other emitters it leaves gattConnectionState as it is.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt

class EmitGattErrorEvent(
    private val connection: BleCentralGattConnectionImpl,
    private val errorStatus: Int
) {
    /**
     * Emits a [BleGattConnectionEvent.BleGattError] event into [connection.gattConnectionEventFlow]
     *
     */
    suspend fun emit() {
        connection.gattConnectionEventFlow.emit(BleGattConnectionEvent.BleGattError(errorStatus))
    }
}
