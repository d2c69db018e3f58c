/*
 * Declares the view for the migration's closing summary. It chooses which items to show, then
 * shows either a success or a failure that reports the push notification and geo services outcomes
 * separately, and it can go on to the dashboard.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view

import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationDeviceTypeEnum
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationSummaryPagePresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AppSettingsMigrationSummaryPageView : AlarmView<AppSettingsMigrationSummaryPagePresenter> {
    fun showProgressBar(show: Boolean)
    fun loadDashboard()
    fun setSummaryItemsVisibility(deviceTypeEnum: AppSettingsMigrationDeviceTypeEnum, showAnalytics: Boolean, showMicrophone: Boolean)
    fun showSummarySuccess(showAnalytics: Boolean, showMicrophone: Boolean)
    fun showSummaryFailure(pushNotificationSuccess: Boolean, geoServicesSuccess: Boolean, showAnalytics: Boolean, showMicrophone: Boolean)
}
