package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt

import android.bluetooth.BluetoothGattCharacteristic
import com.lorvirio.alarmmobile.bluetooth.common.logging.AlarmBluetoothLogger
import com.lorvirio.alarmmobile.bluetooth.common.util.isIndicatable
import com.lorvirio.alarmmobile.bluetooth.common.util.isNotifiable
import operations.ReadCharacteristic
import operations.SubscribeNotifications
import operations.UnsubscribeNotifications
import operations.WriteCharacteristic

/**
 * Each public operation only enqueues onto connection.operationQueue; the GATT calls happen later
 * in writeCharacteristicCompat and setNotificationEnabled.
 */
class GattCharacteristicOperation(
    val connection: BleCentralGattConnectionImpl,
    val characteristic: BluetoothGattCharacteristic,
    val descriptorConstants: DescriptorNotificationConstants
) : BleCentralGattConnection.BleGattCharacteristicOperation {

    /**
     * Reads the characteristic.
     */
    override fun readCharacteristic() {
        connection.operationQueue.enqueue(
            ReadCharacteristic(connection, this)
        )
    }

    /**
     * Attempts to enable notification on the characteristic.
     */

    override fun subscribeToCharacteristicNotifications() {
        connection.operationQueue.enqueue(
            SubscribeNotifications(this)
        )
    }

    /**
     * Disable notifications on a characteristic.
     */
    override fun unsubscribeToCharacteristicNotifications() {
        connection.operationQueue.enqueue(
            UnsubscribeNotifications(this)
        )
    }

    /**
     * Attempt to write the [newValue] to the characteristic.
     */
    override fun writeCharacteristic(
        newValue: ByteArray,
        writeType: Int
    ) {
        connection.operationQueue.enqueue(WriteCharacteristic(this, newValue, writeType))
    }

    fun writeCharacteristicCompat(value: ByteArray, writeType: Int) {
        // Before API 33 the value and write type are stored on the characteristic object itself,
        // so they stay set there after the call; from API 33 they are passed as arguments.
        if (BleCentralGattConnectionImpl.isBelowApi33) {
            AlarmBluetoothLogger.d("Calling writeCharacteristicPreApi33")
            characteristic.value = value
            characteristic.writeType = writeType
            // With a null gatt the write is silently skipped, and the result of
            // writeCharacteristic is not checked.
            connection.gatt?.writeCharacteristic(characteristic)
        } else {
            AlarmBluetoothLogger.d("Calling writeCharacteristicPostApi33")
            connection.gatt?.writeCharacteristic(characteristic, value, writeType)
        }
    }

    /**
     * Enables notifications / indications for a characteristic by writing to its
     * Client Characteristic Configuration Descriptor (CCCD).
     *
     * The steps are:
     * 1. Fetch the correct enable/disable descriptor value depending on the
     *    characteristic's properties (NOTIFY or INDICATE).
     * 2. Enable or disable notifications locally by calling
     *    [android.bluetooth.BluetoothGatt.setCharacteristicNotification].
     * 3. Write the appropriate value (`ENABLE`/`DISABLE`) to the CCCD descriptor
     *    so that the remote device knows to start/stop sending notifications.
     *
     * This method handles both pre- and post- API 33 changes.
     *
     * @param enable True to enable notifications/indications, false to disable.
     */

    fun setNotificationEnabled(enable: Boolean) {
        val enableNotificationValue: ByteArray? = if (enable) {
            // Indication is checked first, so a characteristic with both properties is subscribed
            // by indication.
            if (characteristic.isIndicatable()) {
                descriptorConstants.enableIndicationValue
            } else if (characteristic.isNotifiable()) {
                descriptorConstants.enableNotificationValue
            } else {
                AlarmBluetoothLogger.w(
                    "Characteristic does not have NOTIFY or INDICATE properties in getEnableNotificationPayload"
                )
                null
            }
        } else {
            // Disabling uses one value whichever property the characteristic has.
            if (characteristic.isNotifiable() || characteristic.isIndicatable()) {
                descriptorConstants.disableNotificationValue
            } else {
                AlarmBluetoothLogger.w(
                    "Characteristic does not have NOTIFY or INDICATE properties in getDisabledNotificationPayload"
                )
                null
            }
        }

        // With no value (neither property) or no CCCD descriptor, nothing is sent and only the
        // warning above is logged.
        enableNotificationValue?.let { enableValue ->
            characteristic.getDescriptor(BleCentralGattConnectionImpl.CCCD_DESCRIPTOR_UUID)
                ?.let { descriptor ->
                    val gattOperationResult = connection.gatt?.setCharacteristicNotification(
                        characteristic,
                        enable
                    ) ?: false
                    if (!gattOperationResult) {
                        AlarmBluetoothLogger.w("setCharacteristicNotification returned false, exiting...")
                        // This returns from setNotificationEnabled itself, so the CCCD is never
                        // written after a local failure.
                        return
                    }
                    if (BleCentralGattConnectionImpl.isBelowApi33) {
                        AlarmBluetoothLogger.d("Calling writeDescriptorPreApi33")
                        descriptor.value = enableValue
                        connection.gatt?.writeDescriptor(descriptor)
                    } else {
                        AlarmBluetoothLogger.d("Calling writeDescriptorPostApi33")
                        connection.gatt?.writeDescriptor(descriptor, enableValue)
                    }
                }
        }
    }
}
