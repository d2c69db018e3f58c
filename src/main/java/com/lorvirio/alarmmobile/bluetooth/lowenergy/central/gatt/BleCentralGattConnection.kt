package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt

import android.bluetooth.BluetoothDevice
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothRequirementErrorProvider
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic.BleGattCharacteristicHandler
import java.util.UUID

/**
 * Interface specifying the contract for establishing BLE GATT connections in the BLE central
 * role, providing error management, connection state management, connection flow management, and
 * characteristic-based action extensions.
 */
interface BleCentralGattConnection : BluetoothRequirementErrorProvider,
    BleCentralGattConnectionStateHolder,
    BleCentralGattConnectionFlowProvider {
    /**
     * Connect to a GATT server.
     *
     * @param device remote device to connect to
     * @param autoConnect true to repeatedly attempt to establish connection, false to only attempt
     *  connection once
     */
    fun connectToGatt(device: BluetoothDevice, autoConnect: Boolean)

    /**
     * Register and add characteristic handlers, allowing for characteristic action fulfillment.
     *
     * @param characteristicHandlers characteristic handlers to register
     */
    fun setCharacteristicHandlers(characteristicHandlers: Map<UUID, BleGattCharacteristicHandler<*>>)

    /**
     * Perform an operation on the specified [serviceUuid]'s [characteristicUuid].
     *
     * @param serviceUuid the GATT Service UUID
     * @param characteristicUuid the GATT Characteristic UUID
     * @param constants an object containing constants to use in descriptor and notification
     *  settings. See [com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.DescriptorNotificationConstants].
     * @param onSuccess a callback function containing information about the characteristic operation to perform,
     *  see [com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleCentralGattConnection.BleGattCharacteristicOperation]
     */
    fun performGattCharacteristicOperation(serviceUuid: UUID, characteristicUuid: UUID, constants : DescriptorNotificationConstants = DescriptorNotificationConstantsImpl.INSTANCE, onSuccess: (BleGattCharacteristicOperation) -> Unit)

    /**
     * Close the existing GATT connection, if it exists.
     */
    fun closeGattConnection()

    /**
     * Interface representing the information used to help perform a GATT characteristic
     * operation.
     */
    interface BleGattCharacteristicOperation {
        /**
         * Read the characteristic-specific value associated with this object.
         */
        fun readCharacteristic()

        /**
         * Write the specified value to the characteristic.
         *
         * @param value the value to write to the characteristic
         * @param writeType the write type to use when writing to the characteristic
         */
        fun writeCharacteristic(value: ByteArray, writeType: Int)

        /**
         * Subscribe to receiving modifications of the characteristic.
         */
        fun subscribeToCharacteristicNotifications()

        /**
         * Unsubscribe from receiving modifications of the characteristic.
         */
        fun unsubscribeToCharacteristicNotifications()
    }
}
