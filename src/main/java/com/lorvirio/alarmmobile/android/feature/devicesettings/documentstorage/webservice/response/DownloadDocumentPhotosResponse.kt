package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoFile
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/** The photos of a document that were asked for, with their bytes. */
class DownloadDocumentPhotosResponse(
    var documentPhotoFiles: ArrayList<DocumentPhotoFile> = ArrayList()
) : BaseResponse()
