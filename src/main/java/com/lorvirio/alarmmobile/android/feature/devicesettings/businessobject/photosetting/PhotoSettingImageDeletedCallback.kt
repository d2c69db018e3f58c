package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting

/**
 * Told when the user deletes photos of a photo setting from the preview screen.
 */
interface PhotoSettingImageDeletedCallback {
    fun deleteImage(imageToDelete: DocumentPhotoUriFile)

    fun deleteAllImages()
}
