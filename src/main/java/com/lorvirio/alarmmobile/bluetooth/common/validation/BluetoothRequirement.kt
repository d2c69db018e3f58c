/*
 * Bluetooth check outcome; isSuccessful is false for any error subtype.
 */
package com.lorvirio.alarmmobile.bluetooth.common.validation

sealed class BluetoothRequirement {
    object RequirementsMet : BluetoothRequirement()
    fun isSuccessful() = this !is BluetoothRequirementError
}
