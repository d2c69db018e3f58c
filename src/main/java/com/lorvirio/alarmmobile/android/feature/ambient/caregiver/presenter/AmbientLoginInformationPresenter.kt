/*
 * Joins the login information screen's own actions, nickname editing and removing the care
 * recipient, with the photo actions of AmbientProfilePhotoPresenter, which it declares again.
 * Removal is split into a click and a separate confirmation.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientLoginInformationClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientLoginInformationView

interface AmbientLoginInformationPresenter : AlarmPresenter<AmbientLoginInformationView, AmbientLoginInformationClient>, AmbientProfilePhotoPresenter {
    override fun onAddEditPhotoButtonClicked(canUseCamera: Boolean, canUseGallery: Boolean)
    fun onNicknameClicked()
    fun onNicknameChanged(newNickName: String)
    /**
     * A separate call from onRemoveRecipientClicked, made for the confirmed removal.
     */
    fun onRemoveRecipientConfirmed()
    fun onRemoveRecipientClicked()
    override fun onRemovePhotoButtonClicked()
    override fun onProfilePhotoEdited(profilePhotoPath: String, encodedImage: String)
    override fun getEncodedProfilePhoto(): String
    override fun onCameraCapturedPhotoFileCreated(cameraCapturedPhotoPath: String)
    override fun onGetPhotoRequestCanceled()
    override fun onPermissionsGranted(cameraGranted: Boolean, galleryGranted: Boolean)
    override fun onProfilePhotoPicked(galleryPhotoPath: String)
}
