package com.lorvirio.alarmmobile.barcode.businessobjects

/**
 * Which symbologies the scanner accepts: QR codes, linear barcodes, or both.
 */
enum class BarcodeScanCodeType(val type: Int) {
    ALL(0),
    QRCODE(1),
    BARCODE(2);

    companion object {
        /**
         * An unknown value gives [ALL].
         */
        fun fromInt(type: Int): BarcodeScanCodeType = values().firstOrNull { it.type == type } ?: ALL
    }
}
