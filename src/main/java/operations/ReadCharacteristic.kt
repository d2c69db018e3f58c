package operations

import android.annotation.SuppressLint
import com.lorvirio.alarmmobile.bluetooth.common.logging.AlarmBluetoothLogger
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleCentralGattConnectionImpl
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.GattCharacteristicOperation

/**
 * Queued task that reads the characteristic; the value arrives in onCharacteristicRead, which
 * frees the queue. A read that can't be started frees the queue at once, so later tasks still run.
 */
internal class ReadCharacteristic(
    private val connection: BleCentralGattConnectionImpl,
    private val operation: GattCharacteristicOperation,
) : () -> Unit {

    @SuppressLint("MissingPermission")
    override fun invoke() {
        if (connection.gatt?.readCharacteristic(operation.characteristic) != true) {
            AlarmBluetoothLogger.w("readCharacteristic could not be started for ${operation.characteristic.uuid}")
            connection.operationQueue.finishCurrentTask()
        }
    }
}
