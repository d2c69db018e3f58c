package com.lorvirio.alarmmobile.barcode.response

import com.lorvirio.alarmmobile.barcode.businessobjects.ParseBarcodeScanItem
import com.lorvirio.alarmmobile.barcode.businessobjects.ParsedBarcodeScanKey

/**
 * The values the server parsed from a scanned barcode.
 */
class ParseBarcodeScanResponse {
    val items: MutableList<ParseBarcodeScanItem> = mutableListOf()

    /**
     * The first value of a known kind, or null when the barcode gave none, i.e. it is not a code
     * the app can use.
     */
    val parsedValue: String?
        get() = items.firstOrNull { it.key != ParsedBarcodeScanKey.Unknown && it.value.isNotEmpty() }?.value
}
