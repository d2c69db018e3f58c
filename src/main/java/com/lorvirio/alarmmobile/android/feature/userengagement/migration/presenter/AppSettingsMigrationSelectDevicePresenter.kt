/*
 * Declares the contract for the device selection page of the migration flow. It is a no-client
 * presenter with the migration extension that builds its radio button list and handles the back
 * button.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter

import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationSelectDeviceView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter for the app settings migration select device screen.
 */
interface AppSettingsMigrationSelectDevicePresenter : AlarmPresenter<AppSettingsMigrationSelectDeviceView, AlarmNoClient>, AppSettingsMigrationPresenterExtension {

    ///////////////////////////////////////////////////////////////////////////
    // View Events
    ///////////////////////////////////////////////////////////////////////////

    fun loadRadioButtonsLayoutData()
    fun handleBackButton(): Boolean

}
