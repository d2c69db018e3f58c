package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientPhotoEditorClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.ProfileImageParams
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientPhotoEditorView

interface AmbientPhotoEditorPresenter : AlarmPresenter<AmbientPhotoEditorView, AmbientPhotoEditorClient> {
    fun photoEditFinished(photoPath: String)
    fun userLeftScreen(profileImageParams: ProfileImageParams)
    fun profileImageReady()
    fun imageProcessed(photoPath: String, encodedImage: String)
}
