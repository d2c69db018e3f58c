package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt

/**
 * Values written to a Client Characteristic Configuration descriptor to switch notifications or
 * indications on and off.
 */
interface DescriptorNotificationConstants {
    val enableIndicationValue: ByteArray

    val enableNotificationValue: ByteArray

    val disableNotificationValue: ByteArray
}
