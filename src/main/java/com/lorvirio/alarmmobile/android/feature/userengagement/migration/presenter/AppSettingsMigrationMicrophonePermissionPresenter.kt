/*
 * Declares the presenter contract for the migration's microphone page. It joins the base presenter
 * bound to its view and AlarmNoClient, the shared microphone permission presenter and the
 * migration step hooks.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter

import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationMicrophonePermissionView
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.MicrophonePermissionPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface AppSettingsMigrationMicrophonePermissionPresenter :
    AlarmPresenter<AppSettingsMigrationMicrophonePermissionView, AlarmNoClient>,
    MicrophonePermissionPresenter, AppSettingsMigrationPresenterExtension {
    fun skipButtonClicked()
    fun onResumeCalled()
}
