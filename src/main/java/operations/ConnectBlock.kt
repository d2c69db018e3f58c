package operations

import android.annotation.SuppressLint
import com.lorvirio.alarmmobile.bluetooth.common.logging.AlarmBluetoothLogger
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleCentralGattConnectionImpl

/**
 * Runs once a GATT connection is up: starts service discovery, whose result arrives in
 * onServicesDiscovered and is emitted as BleGattServicesDiscovered.
 */
internal class ConnectBlock(private val connection: BleCentralGattConnectionImpl) : suspend () -> Unit {

    @SuppressLint("MissingPermission")
    override suspend fun invoke() {
        if (connection.gatt?.discoverServices() != true) {
            AlarmBluetoothLogger.w("discoverServices could not be started")
        }
    }
}
