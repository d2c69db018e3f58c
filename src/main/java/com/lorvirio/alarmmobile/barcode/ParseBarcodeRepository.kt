package com.lorvirio.alarmmobile.barcode

import com.lorvirio.alarmmobile.barcode.businessobjects.ParseBarcodeScanType
import com.lorvirio.alarmmobile.barcode.response.ParseBarcodeScanResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger

/**
 * Keeps the state of the barcode parse request while the scanning screen is paused or recreated,
 * and replays it to the screen when it subscribes again. A failure or an invalid barcode is shown
 * once; after that the screen is back to scanning.
 */
object ParseBarcodeRepository {

    private sealed class State {
        object Scanning : State()
        object InProgress : State()
        object Failed : State()
        object InvalidBarcode : State()
        class ValidBarcode(val value: String) : State()
    }

    private var state: State = State.Scanning
    private var subscriber: ParseBarcodeRequestSubscriber? = null

    fun prepareForNewRequest(subscriber: ParseBarcodeRequestSubscriber, scanType: ParseBarcodeScanType) {
        BaseLogger.d("Parsing a scanned barcode of type $scanType")
        this.subscriber = subscriber
        state = State.InProgress
        subscriber.showRequestInProgress()
    }

    fun requestSucceeded(response: ParseBarcodeScanResponse) {
        val value = response.parsedValue
        state = if (value != null) State.ValidBarcode(value) else State.InvalidBarcode
        subscriber?.let { updateSubscriberUi(it) }
    }

    fun requestFailed() {
        state = State.Failed
        subscriber?.let { updateSubscriberUi(it) }
    }

    fun updateSubscriberUi(subscriber: ParseBarcodeRequestSubscriber) {
        this.subscriber = subscriber
        when (val current = state) {
            State.Scanning -> subscriber.showBarcodeScanner()
            State.InProgress -> subscriber.showRequestInProgress()
            State.Failed -> {
                state = State.Scanning
                subscriber.showRequestFailed()
            }
            State.InvalidBarcode -> {
                state = State.Scanning
                subscriber.showInvalidBarcodeReceived()
            }
            is State.ValidBarcode -> subscriber.showValidBarcodeReceived(current.value)
        }
    }

    fun removeSubscriber() {
        subscriber = null
    }

    fun resetRepo() {
        state = State.Scanning
        subscriber = null
    }
}
