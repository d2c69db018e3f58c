package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view

interface AmbientProfilePhotoView {
    fun goToPhotoEditorFragment(photoPath: String)
    fun startGetPhotoActivity()
    fun requestPermissions(permissions: Array<String>)
    fun deleteCameraCapturedPhotoFile(cameraCapturedPhotoFilePath: String)
    fun showEncodedProfilePhoto(encodedPhoto: String)
    /**
     * isReadOnly defaults to false; callers pass true when the view is read-only.
     */
    fun showProfilePhoto(profilePhotoPath: String, isReadOnly: Boolean = false)
}
