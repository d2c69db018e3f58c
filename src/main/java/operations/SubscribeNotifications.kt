package operations

import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.GattCharacteristicOperation

/**
 * Queued task that switches notifications (or indications) of the characteristic on.
 */
internal class SubscribeNotifications(private val operation: GattCharacteristicOperation) : () -> Unit {
    override fun invoke() {
        operation.setNotificationEnabled(true)
    }
}
