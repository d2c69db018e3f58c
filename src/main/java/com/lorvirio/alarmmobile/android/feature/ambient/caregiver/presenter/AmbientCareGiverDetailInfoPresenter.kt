package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverDetailInfoClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientTileCallback
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareReceiverDetailInfoView
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.MicrophonePermissionPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.MicrophonePermissionRequestFlow
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.MicrophonePermissionRequestFlowCallback
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives a care receiver's detail screen: its tiles and their taps, the profile settings entry and
 * the call button, whose microphone permission flow it runs and answers.
 */
interface AmbientCareGiverDetailInfoPresenter : AlarmPresenter<AmbientCareReceiverDetailInfoView, AmbientCareGiverDetailInfoClient>,
    AmbientTileCallback, MicrophonePermissionRequestFlow, MicrophonePermissionPresenter, MicrophonePermissionRequestFlowCallback {

    fun profileSettingClicked()

    /** A permission granted earlier leads on as one granted now. */
    override fun permissionAlreadyGranted() = permissionGranted()
}
