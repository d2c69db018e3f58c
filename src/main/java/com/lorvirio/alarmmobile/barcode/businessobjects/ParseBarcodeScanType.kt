package com.lorvirio.alarmmobile.barcode.businessobjects

/**
 * What a scanned barcode is read for; sent with the scan so the server parses it accordingly.
 */
enum class ParseBarcodeScanType(val type: Int) {
    Default(0),
    Camera(1);

    companion object {
        /**
         * An unknown value gives [Default].
         */
        fun fromInt(type: Int): ParseBarcodeScanType = values().firstOrNull { it.type == type } ?: Default
    }
}
