/*
 * Declares the contract for the push notification permission page of the migration flow. It is a
 * presenter with no server client that also takes the notification permission dialog callbacks and
 * the migration extension, and it adds the page's own button events.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter

import com.lorvirio.alarmmobile.android.feature.notifications.presenter.NotificationPermissionPresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationPushNotificationsView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter for the app settings migration push notifications screen.
 */
interface AppSettingsMigrationPushNotificationsPresenter : AlarmPresenter<AppSettingsMigrationPushNotificationsView, AlarmNoClient>,
    NotificationPermissionPresenter,
    AppSettingsMigrationPresenterExtension {

    ///////////////////////////////////////////////////////////////////////////
    // Extended View Events
    ///////////////////////////////////////////////////////////////////////////

    // Layout button clicks
    fun denyPermissionButtonPressed()
    /**
     * In the shown implementation, cancelling the override DND request advances the flow without
     * changing push status.
     */
    fun overrideDNDRequestCancelClicked()
    /**
     * In the shown implementation, this opens notification settings and makes the next resume skip
     * past this page.
     */
    fun overrideDNDRequestSettingsClicked()

}
