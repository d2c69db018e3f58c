package operations

import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.GattCharacteristicOperation

/**
 * Queued task that writes [value] to the characteristic with the given write type.
 */
internal class WriteCharacteristic(
    private val operation: GattCharacteristicOperation,
    private val value: ByteArray,
    private val writeType: Int,
) : () -> Unit {
    override fun invoke() {
        operation.writeCharacteristicCompat(value, writeType)
    }
}
