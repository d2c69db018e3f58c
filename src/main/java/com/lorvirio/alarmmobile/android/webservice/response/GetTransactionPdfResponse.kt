package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The PDF of one payment or bill, as the bytes the server sent.
 */
class GetTransactionPdfResponse : BaseResponse() {
    var rawBytes: ByteArray? = null
}
