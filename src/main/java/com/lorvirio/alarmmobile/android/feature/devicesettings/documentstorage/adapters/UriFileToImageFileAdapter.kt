package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.adapters

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model.DocumentStorageImageFile

/**
 * Turns a document photo (its uri) into a chosen image of the picker: the file name is the uri's
 * last segment and the type its extension. A uri without a path gives null.
 */
class UriFileToImageFileAdapter(private val uriFile: DocumentPhotoUriFile) {

    fun adapt(): DocumentStorageImageFile? {
        val fileName = uriFile.fileUri.lastPathSegment ?: return null
        return DocumentStorageImageFile(
            fileType = fileName.substringAfterLast(".", ""),
            fileSize = 0,
            fileName = fileName,
            uri = uriFile.fileUri,
            isSelected = true
        )
    }
}
