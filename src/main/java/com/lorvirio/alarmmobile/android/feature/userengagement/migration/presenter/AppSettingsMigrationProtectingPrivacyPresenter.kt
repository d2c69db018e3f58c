/*
 * Declares the presenter contract for the migration's privacy page, bound to its view and
 * AppSettingsMigrationProtectingPrivacyClient. It carries the shared migration step hooks and a
 * separate action for the deny button.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter

import com.lorvirio.alarmmobile.android.feature.userengagement.migration.client.AppSettingsMigrationProtectingPrivacyClient
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationProtectingPrivacyView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface AppSettingsMigrationProtectingPrivacyPresenter :
    AlarmPresenter<AppSettingsMigrationProtectingPrivacyView, AppSettingsMigrationProtectingPrivacyClient>,
    AppSettingsMigrationPresenterExtension {
    fun denyPermissionButtonPressed()
}
