package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/** Reply to putting off a document's reminder. It carries only the common fields. */
@JsonClass(generateAdapter = true)
class HomeDocumentReminderResponse : BaseResponse() {
    var status: Boolean = false
    var error: String? = null
}
