package com.lorvirio.alarmmobile.barcode.businessobjects

/**
 * One value the server parsed from a barcode, with what kind of value it is.
 */
data class ParseBarcodeScanItem(
    var key: ParsedBarcodeScanKey = ParsedBarcodeScanKey.Unknown,
    var value: String = "",
)
