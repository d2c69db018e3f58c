package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoFile
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/** Reply to asking for a document's files: each file with its bytes. */
@JsonClass(generateAdapter = true)
class HomeDocumentFilesResponse : BaseResponse() {
    var status: Boolean = false
    var error: String? = null
    var documentPhotoFiles: List<DocumentPhotoFile> = emptyList()
}
