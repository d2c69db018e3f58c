/*
 * Declares the contract for the remove-or-keep old device page of the migration flow. It is a
 * no-client presenter that builds the option list and accepts acknowledgment of the keep-device
 * info dialog.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter

import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationRemoveDeviceView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter for the app settings migration remove device screen.
 */
interface AppSettingsMigrationRemoveDevicePresenter : AlarmPresenter<AppSettingsMigrationRemoveDeviceView, AlarmNoClient>, AppSettingsMigrationPresenterExtension {

    ///////////////////////////////////////////////////////////////////////////
    // View Events
    ///////////////////////////////////////////////////////////////////////////

    fun loadRadioButtonLayoutData()
    /**
     * Called after the keep-device info dialog; the shown implementation then re-runs Continue
     * with the acknowledgment set.
     */
    fun keepOldDeviceInfoAcknowledged()

}
