package com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter

import com.lorvirio.alarmmobile.android.feature.userengagement.migration.client.AppSettingsMigrationClient
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationStartPageView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * The interface specific to the initial page of App Settings Migration.
 * Notable methods are:
 * @see AppSettingsMigrationStartPagePresenter.continueButtonPressed
 * @see AppSettingsMigrationStartPagePresenter.handleBackButton
 * @see AppSettingsMigrationStartPagePresenter.loadRadioButtonsLayoutData
 * @see AppSettingsMigrationStartPagePresenter.setFlowController
 */
interface AppSettingsMigrationStartPagePresenter : AlarmPresenter<AppSettingsMigrationStartPageView, AppSettingsMigrationClient>, AppSettingsMigrationPresenterExtension {

    /**
     * Controls which description to show based on if analytics is included or not.
     */
    val pageDescription: Int

    /**
     * Loads all data specific to the list of radio button options, and how they are displayed.
     */
    fun loadRadioButtonsLayoutData()
}
