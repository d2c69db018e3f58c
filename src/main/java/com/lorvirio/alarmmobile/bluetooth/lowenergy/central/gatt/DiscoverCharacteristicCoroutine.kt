/*
 * Resolves one characteristic on the connection's current GATT handle and passes the caller a
 * GattCharacteristicOperation wrapping it through the callback. If the characteristic cannot be
 * found, it logs a warning and emits CharacteristicDoesNotExist on the characteristic event flow
 * instead. Each discover call ends in exactly one of these two outcomes.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt

import com.lorvirio.alarmmobile.bluetooth.common.logging.AlarmBluetoothLogger
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic.BleGattCharacteristicEvent
import java.util.UUID

class DiscoverCharacteristicCoroutine(
    private val connection: BleCentralGattConnectionImpl,
    private val serviceUuid: UUID,
    private val characteristicUuid: UUID,
    private val descriptorConstants: DescriptorNotificationConstants,
    private val callback: (BleCentralGattConnection.BleGattCharacteristicOperation) -> Unit
) {
    suspend fun discover() {
        // A null gatt, a missing service or a missing characteristic all become null through the
        // safe calls, so they share one failure path.
        val characteristic = connection.gatt
            ?.getService(serviceUuid)
            ?.getCharacteristic(characteristicUuid)
        if (characteristic == null) {
            AlarmBluetoothLogger.w("BluetoothGattCharacteristic or BluetoothGattService does not exist for " +
                    "serviceUUID $serviceUuid and characteristicUUID $characteristicUuid")
            connection.gattCharacteristicEventFlow.emit(
                BleGattCharacteristicEvent.CharacteristicDoesNotExist(characteristicUuid)
            )
            return
        }
        callback(
            GattCharacteristicOperation(
                connection = connection,
                characteristic = characteristic,
                descriptorConstants = descriptorConstants
            )
        )
    }
}
