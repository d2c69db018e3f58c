package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.presenter

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFile

/**
 * What the image preview starts with: the photo setting's images, the one shown first, the
 * setting's id and whether images may be deleted and added.
 */
class DocumentImagesPreviewPresenterParams(
    val images: ArrayList<DocumentPhotoUriFile> = arrayListOf(),
    val selectedImageIndex: Int = 0,
    val photoSettingId: String = "",
    val isEditMode: Boolean = false
) {
    val photoSettingImages: ArrayList<DocumentPhotoUriFile>
        get() = images

    val currentlySelectedImageIndex: Int
        get() = selectedImageIndex
}
