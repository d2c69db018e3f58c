package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/** Reply to adding a home document: the document as stored, with its new id. */
@JsonClass(generateAdapter = true)
class HomeDocumentAddResponse : BaseResponse() {
    var status: Boolean = false
    var error: String? = null
    var document: HomeDocumentResponse = HomeDocumentResponse()
}
