@file:JvmName("BarcodeScanConstantsKt")

package com.lorvirio.alarmmobile.barcode

/**
 * Extras of the scanning screen's start intent and of the result it hands back.
 */
const val BARCODE_SCAN_TYPE = "BARCODE_SCAN_TYPE"
const val BARCODE_SCAN_CODE_TYPE = "BARCODE_SCAN_CODE_TYPE"
const val BARCODE_PROMPT_TEXT = "BARCODE_PROMPT_TEXT"
const val FIELD_NAME_EXTRA = "FIELD_NAME_EXTRA"
const val EVENT_NAME_EXTRA = "EVENT_NAME_EXTRA"

/**
 * Read back by name in registerForBarcodeScanning.
 */
const val BARCODE_SCAN_RESULT = "BARCODE_SCAN_RESULT"
