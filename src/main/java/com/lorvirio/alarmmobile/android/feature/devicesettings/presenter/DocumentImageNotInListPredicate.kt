package com.lorvirio.alarmmobile.android.feature.devicesettings.presenter

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFile

import kotlin.jvm.functions.Function1

// True when no image in the list has the same file URI as the given one.
class DocumentImageNotInListPredicate(private val uploadedDocumentImages: ArrayList<DocumentPhotoUriFile>) :
    Function1<DocumentPhotoUriFile, Boolean> {

    override fun invoke(image: DocumentPhotoUriFile): Boolean {
        // The isNotEmpty check only short-circuits; on an empty list find already returns null, so
        // every image passes.
        return !(uploadedDocumentImages.isNotEmpty() && uploadedDocumentImages.find { it.fileUri == image.fileUri } != null)
    }

}
