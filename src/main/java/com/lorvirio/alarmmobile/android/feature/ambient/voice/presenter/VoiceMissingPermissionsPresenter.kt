package com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.VoicePermissionRowClickListener
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.VoiceMissingPermissionsView
import com.lorvirio.alarmmobile.android.feature.notifications.presenter.NotificationPermissionPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Works out which of the permissions a voice call needs (microphone, notifications, full-screen
 * notifications) are still missing, and answers the rows' toggles and the permission dialogs.
 */
interface VoiceMissingPermissionsPresenter : AlarmPresenter<VoiceMissingPermissionsView, AlarmNoClient>,
    MicrophonePermissionPresenter, NotificationPermissionPresenter, VoicePermissionRowClickListener {

    fun microphonePermissionDialogDenyClicked()

    fun notificationPermissionDialogCancelClicked()

    fun notificationPermissionDialogGoToSettingsClicked()

    fun showFullScreenIntentDialogGoToSettingsClicked()

    fun showFullScreenIntentDialogCancelClicked()
}
