/*
 * Sets out what the missing-permissions screen must handle. It combines microphone permission
 * support with showing permission rows, opening Android settings through a supplied Intent, and
 * asking for notification and full-screen notification permissions.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view

import android.content.Intent

import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.VoiceMissingPermissionsPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.VoicePermissionRowItem
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface VoiceMissingPermissionsView:
    AlarmView<VoiceMissingPermissionsPresenter>, MicrophonePermissionViewExtension,
    MicrophoneRequestView {
    fun goToAndroidSettings(intent: Intent)
    fun updateUI(items: List<VoicePermissionRowItem>)
    fun requestFullScreenNotificationPermission()
    fun requestNotificationPermission()
}
