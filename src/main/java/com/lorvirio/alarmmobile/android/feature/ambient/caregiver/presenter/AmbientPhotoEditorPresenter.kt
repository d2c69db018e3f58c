package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientPhotoEditorClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.ProfileImageParams
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientPhotoEditorView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.ProfileImageProcessorCallback
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the photo editor: the photo's zoom and position survive leaving the screen, and the saved
 * photo is encoded (and sent, for an existing care recipient) before the editor closes.
 */
interface AmbientPhotoEditorPresenter : AlarmPresenter<AmbientPhotoEditorView, AmbientPhotoEditorClient>, ProfileImageProcessorCallback {
    fun photoEditFinished(photoPath: String)
    fun userLeftScreen(profileImageParams: ProfileImageParams)
    fun profileImageReady()
}
