/*
 * Contract for the microphone onboarding page presenter. It adds skip and turn-on actions to the
 * shared microphone permission callbacks and uses AlarmNoClient as its client type.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.MicrophonePermissionPresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientMicrophonePermissionView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface AmbientMicrophonePermissionPresenter : AlarmPresenter<AmbientMicrophonePermissionView, AlarmNoClient>,
    MicrophonePermissionPresenter {
    fun skipButtonClicked()
    fun turnOnMicrophoneClicked()
}
