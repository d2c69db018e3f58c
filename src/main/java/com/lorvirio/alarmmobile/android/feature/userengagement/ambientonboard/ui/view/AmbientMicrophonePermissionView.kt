/*
 * Screen contract for the microphone permission step: it joins the presenter-bound AlarmView with
 * the shared microphone permission behavior and adds goToNextPage for leaving the step.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view

import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.MicrophonePermissionViewExtension
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientMicrophonePermissionPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AmbientMicrophonePermissionView: AlarmView<AmbientMicrophonePermissionPresenter>, MicrophonePermissionViewExtension {
    fun goToNextPage()
}
