/*
 * Relays web request outcomes onto the handler's thread and forwards them to
 * ParseBarcodeRepository, so repository state changes on the thread the handler belongs to.
 */
package com.lorvirio.alarmmobile.barcode

import android.os.Handler

import com.lorvirio.alarmmobile.barcode.response.ParseBarcodeScanResponse
import com.lorvirio.alarmmobile.core.webservice.request.RequestListener

class ParseBarcodeScanRequestListener(private val handler: Handler)
    : RequestListener<ParseBarcodeScanResponse> {

    override fun notifyHttpRequestFailed(throwable: Throwable) {
        handler.post {
            ParseBarcodeRepository.requestFailed()
        }
    }

    /**
     * A completed request with a null response counts as a failure.
     */
    override fun notifyHttpRequestComplete(response: ParseBarcodeScanResponse?) {
        handler.post {
            if (response != null) {
                ParseBarcodeRepository.requestSucceeded(response)
            } else {
                ParseBarcodeRepository.requestFailed()
            }
        }
    }

    /**
     * Outage reports are ignored, so they never change the repository state.
     */
    override fun notifyOutageReported(description: String?) {}
}
