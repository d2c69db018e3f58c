package com.lorvirio.alarmmobile.barcode

/**
 * The screen that shows the state of a barcode scan and of its parse request.
 */
interface ParseBarcodeRequestSubscriber {
    fun showBarcodeScanner()

    fun showRequestInProgress()

    fun showRequestFailed()

    fun showInvalidBarcodeReceived()

    fun showValidBarcodeReceived(barcodeValue: String)
}
