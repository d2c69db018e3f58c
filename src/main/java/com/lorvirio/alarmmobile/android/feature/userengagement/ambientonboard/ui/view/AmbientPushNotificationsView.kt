package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view

import com.lorvirio.alarmmobile.android.feature.notifications.ui.view.NotificationPermissionView
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientPushNotificationsPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AmbientPushNotificationsView: AlarmView<AmbientPushNotificationsPresenter>, NotificationPermissionView {
    /**
     * pushNotificationsEnabled lets the next step tell leaving by skipping apart from leaving normally.
     */
    fun goToNextPage(pushNotificationsEnabled: Boolean)

    /**
     * Platform permission state is reached through the view, so the presenter can branch on it.
     */
    fun shouldShowRequestNotificationPermissionRationale(): Boolean

    fun areNotificationsEnabled(): Boolean

    fun showSystemNotificationsDisabledDialog()

    fun showLoading(isLoading: Boolean)
}
