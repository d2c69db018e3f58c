/*
 * Runs characteristic discovery through the connection's withBleRequirements gate, passing a fresh
 * DiscoverCharacteristicCoroutine's discover as the block, so the lookup and callback happen only
 * as that gate allows.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt

import java.util.UUID

class DiscoverCharacteristicScope(
    private val connection: BleCentralGattConnectionImpl,
    private val serviceUuid: UUID,
    private val characteristicUuid: UUID,
    private val descriptorConstants: DescriptorNotificationConstants,
    private val callback: (BleCentralGattConnection.BleGattCharacteristicOperation) -> Unit
) {
    suspend fun discover() {
        connection.withBleRequirements(
            permissionOnly = false,
            DiscoverCharacteristicCoroutine(
                connection = connection,
                serviceUuid = serviceUuid,
                characteristicUuid = characteristicUuid,
                descriptorConstants = descriptorConstants,
                callback = callback
            )::discover
        )
    }
}
