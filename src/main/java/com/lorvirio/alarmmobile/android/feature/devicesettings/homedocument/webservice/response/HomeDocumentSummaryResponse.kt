package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/** How many home documents the customer has, and how many of them have expired. */
@JsonClass(generateAdapter = true)
class HomeDocumentSummaryResponse : BaseResponse() {
    var status: Boolean = false
    var expiredDocumentCount: Int = 0
    var documentCount: Int = 0
}
