package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic

import java.util.UUID

/**
 * Told when a characteristic operation can't be made or fails.
 */
interface BleCentralGattCharacteristicListener {
    fun onBluetoothGattCharacteristicDoesNotExist(characteristicUuid: UUID)

    fun onBluetoothGattCharacteristicOperationError(errorStatusCode: Int)
}
