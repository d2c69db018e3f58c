package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic

import java.util.UUID

/**
 * Failures from characteristic operations: a UUID absent on the connected peripheral, or a numeric
 * status code.
 */
sealed class BleGattCharacteristicEvent {

    /**
     * The characteristic doesn't exist for the GATT connected peripheral
     */
    class CharacteristicDoesNotExist( val characteristicUuid: UUID ): BleGattCharacteristicEvent()

    /**
     * An error occurred during a characteristic operation
     */
    class CharacteristicOperationError( val errorStatusCode: Int ): BleGattCharacteristicEvent()
}
