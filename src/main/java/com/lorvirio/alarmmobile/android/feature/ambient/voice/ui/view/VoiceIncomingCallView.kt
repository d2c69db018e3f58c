/*
 * Sets out what the incoming call screen must handle. It gathers new-argument handling, the
 * presenter-bound view, microphone permission and request support, and snackbars, and adds
 * starting the call activity or a service from a given Intent and exiting.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view

import android.content.Intent

import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.VoiceIncomingCallPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.commonui.view.controller.SnackbarController

interface VoiceIncomingCallView:
    NewArgumentsHandler,
    AlarmView<VoiceIncomingCallPresenter>, MicrophonePermissionViewExtension,
    SnackbarController,
    MicrophoneRequestView {

    fun startVoiceCallActivity(intent: Intent)
    fun startService(intent: Intent)
    fun exitCallScreen()
}
