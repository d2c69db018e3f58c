package com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter

import com.lorvirio.alarmmobile.android.feature.userengagement.migration.client.AppSettingsMigrationClient
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationSummaryPageView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * The interface specific to the summary page of App Settings Migration wizard.
 */
interface AppSettingsMigrationSummaryPagePresenter : AlarmPresenter<AppSettingsMigrationSummaryPageView, AppSettingsMigrationClient>, AppSettingsMigrationPresenterExtension
