/*
 * Declares the view for the migration's microphone page; the permission prompt and the settings
 * shortcut its presenter calls come from the inherited interfaces.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view

import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.MicrophonePermissionViewExtension
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationMicrophonePermissionPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AppSettingsMigrationMicrophonePermissionView : AlarmView<AppSettingsMigrationMicrophonePermissionPresenter>, MicrophonePermissionViewExtension {
    /**
     * Takes a non-null fragment, unlike the version in AppSettingsMigrationViewExtension.
     */
    fun goToNextFragment(fragment: AlarmFragment)
}
