package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientProfilePhotoView

/**
 * A care recipient's photo being chosen: the permissions it needs, the camera or gallery photo,
 * its edit and the Base64 form it is sent in.
 */
interface AmbientProfilePhotoPresenter {
    fun attachView(view: AmbientProfilePhotoView)
    fun onAddEditPhotoButtonClicked(canUseCamera: Boolean, canUseGallery: Boolean)
    fun onRemovePhotoButtonClicked()
    fun onPermissionsGranted(cameraGranted: Boolean, galleryGranted: Boolean)
    fun onCameraCapturedPhotoFileCreated(cameraCapturedPhotoPath: String)
    fun onProfilePhotoPicked(galleryPhotoPath: String)
    fun onGetPhotoRequestCanceled()
    fun onProfilePhotoEdited(profilePhotoPath: String, encodedImage: String)
    fun getEncodedProfilePhoto(): String

    /** The photo came back: the gallery's, or (null) the one the camera wrote. */
    fun onGetPhotoRequestSucceeded(galleryPhotoPath: String?) = onProfilePhotoPicked(galleryPhotoPath.orEmpty())
}
