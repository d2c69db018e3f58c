package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.ProfileImageParams
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientPhotoEditorPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AmbientPhotoEditorView : AlarmView<AmbientPhotoEditorPresenter> {
    /** Hands the edited photo (its address and Base64 form) back and closes the editor. */
    fun finishView(photoPath: String, encodedPhoto: String)
    fun showLoading(show: Boolean)
    fun applyProfileImageParams(profileImageParams: ProfileImageParams)
}
