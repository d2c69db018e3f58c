package com.lorvirio.alarmmobile.barcode.businessobjects

/**
 * What a value parsed from a barcode is. [Unknown] marks a value the server could not make sense
 * of.
 */
enum class ParsedBarcodeScanKey(val key: Int) {
    Unknown(0),
    MacAddress(1),
    SerialNumber(2),
    QrCodePayload(3);

    companion object {
        fun fromInt(key: Int): ParsedBarcodeScanKey = values().firstOrNull { it.key == key } ?: Unknown
    }
}
