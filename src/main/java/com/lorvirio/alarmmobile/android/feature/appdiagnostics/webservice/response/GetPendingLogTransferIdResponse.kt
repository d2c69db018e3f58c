package com.lorvirio.alarmmobile.android.feature.appdiagnostics.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Reply to GetPendingLogTransferId. A positive TransferId means a log transfer is waiting for this
 * device; 0 (also when the key is missing) means none is.
 */
@JsonClass(generateAdapter = true)
class GetPendingLogTransferIdResponse : BaseResponse() {
    @Json(name = "TransferId")
    var transferId: Int = 0
}
