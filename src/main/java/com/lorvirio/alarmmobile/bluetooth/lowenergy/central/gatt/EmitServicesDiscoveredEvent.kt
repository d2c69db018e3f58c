/*
 * Records that service discovery finished by setting SERVICES_DISCOVERED, then emits
 * BleGattServicesDiscovered.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt

class EmitServicesDiscoveredEvent(
    private val connection: BleCentralGattConnectionImpl
) {
    /**
     * Emits a [BleGattConnectionEvent.BleGattServicesDiscovered] event into [connection.gattConnectionEventFlow]
     *
     */
    suspend fun emit() {
        // The state is set first so that collectors of the event see the updated state.
        connection.gattConnectionState = BleGattConnectionState.SERVICES_DISCOVERED
        connection.gattConnectionEventFlow.emit(BleGattConnectionEvent.BleGattServicesDiscovered)
    }
}
