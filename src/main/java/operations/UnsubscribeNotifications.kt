package operations

import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.GattCharacteristicOperation

/**
 * Queued task that switches notifications (or indications) of the characteristic off.
 */
internal class UnsubscribeNotifications(private val operation: GattCharacteristicOperation) : () -> Unit {
    override fun invoke() {
        operation.setNotificationEnabled(false)
    }
}
