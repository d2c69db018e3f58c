package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientLoginInformationClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientLoginInformationView

interface AmbientLoginInformationPresenter : AlarmPresenter<AmbientLoginInformationView, AmbientLoginInformationClient> {
    fun onAddEditPhotoButtonClicked(canUseCamera: Boolean, canUseGallery: Boolean)
    fun onNicknameClicked()
    fun onNicknameChanged(newNickName: String)
    fun onRemoveRecipientConfirmed()
    fun onRemoveRecipientClicked()
    fun onRemovePhotoButtonClicked()
    fun onProfilePhotoEdited(profilePhotoPath: String, encodedImage: String)
    fun getEncodedProfilePhoto(): String
    fun onCameraCapturedPhotoFileCreated(cameraCapturedPhotoPath: String)
    fun onGetPhotoRequestCanceled()
    fun onPermissionsGranted(cameraGranted: Boolean, galleryGranted: Boolean)
    fun onProfilePhotoPicked(galleryPhotoPath: String)
}
