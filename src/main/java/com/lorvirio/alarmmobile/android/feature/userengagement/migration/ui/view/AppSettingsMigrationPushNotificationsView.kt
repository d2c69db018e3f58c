/*
 * Declares the view for the migration's push notifications page. To the shared notification
 * permission view it adds a dialog, a jump to the notification settings and a move to the next
 * page.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view

import com.lorvirio.alarmmobile.android.feature.notifications.ui.view.NotificationPermissionView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationPushNotificationsPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AppSettingsMigrationPushNotificationsView : AlarmView<AppSettingsMigrationPushNotificationsPresenter>, NotificationPermissionView {
    fun showOverrideDNDRequestDialog()
    fun goToNotificationSettings()
    fun goToNextFragment(fragment: AlarmFragment)
}
