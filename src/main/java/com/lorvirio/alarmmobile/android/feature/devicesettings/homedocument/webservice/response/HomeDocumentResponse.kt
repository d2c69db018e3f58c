package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response

import com.squareup.moshi.JsonClass

/** One home document as the document service names it: its id, description and expiry state. */
@JsonClass(generateAdapter = true)
class HomeDocumentResponse {
    var documentId: String = ""
    var description: String? = null
    var expirationStatus: Int = 0
}
