package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.ValidateAmbientCareReceiverLoginClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareGiverAddLoginInfoView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the form of a new care recipient: nickname, photo and, for a new login, email.
 */
interface AmbientCareGiverAddLoginInfoPresenter : AlarmPresenter<AmbientCareGiverAddLoginInfoView, ValidateAmbientCareReceiverLoginClient>,
    AmbientProfilePhotoPresenter {
    fun onViewFocusChanged(hasFocus: Boolean, viewTop: Int)
    fun onNextButtonClicked(nickname: String, emailAddress: String, loginId: String)
    fun onToolbarIconClicked()

    /** The photo came back from the camera or gallery. */
    fun onGetPhotoRequestCompleted(galleryPhotoPath: String?) = onGetPhotoRequestSucceeded(galleryPhotoPath)
}
