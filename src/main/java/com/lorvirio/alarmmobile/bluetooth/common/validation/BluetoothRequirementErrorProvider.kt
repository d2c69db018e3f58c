package com.lorvirio.alarmmobile.bluetooth.common.validation

import kotlinx.coroutines.flow.Flow

/**
 * Reports the requirement errors that stop Bluetooth operations.
 */
interface BluetoothRequirementErrorProvider {
    val bluetoothRequirementEventFlow: Flow<BluetoothRequirementError>
}
