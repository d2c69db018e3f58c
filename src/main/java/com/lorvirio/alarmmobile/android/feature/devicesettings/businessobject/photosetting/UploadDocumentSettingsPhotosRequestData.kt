package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting

import android.content.Context
import android.util.Base64
import android.webkit.MimeTypeMap

/**
 * The new photos of a document setting to upload, read from their URIs when the request is built.
 */
class UploadDocumentSettingsPhotosRequestData(
    val documentPhotoUriFiles: ArrayList<DocumentPhotoUriFile>,
    val context: Context
) {
    val documentPhotoFiles: List<DocumentPhotoFile>
        get() = documentPhotoUriFiles.map { uriFile ->
            val bytes = context.contentResolver.openInputStream(uriFile.fileUri)?.use { it.readBytes() } ?: ByteArray(0)
            val mimeType = context.contentResolver.getType(uriFile.fileUri).orEmpty()
            DocumentPhotoFile().apply {
                documentImageId = uriFile.documentImageId
                this.mimeType = mimeType
                fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType).orEmpty()
                originalFileName = uriFile.fileUri.lastPathSegment.orEmpty()
                photoFileBytes = Base64.encodeToString(bytes, Base64.NO_WRAP)
            }
        }
}
