/*
 * Screen contract for the push notification step: on top of the shared notification permission
 * view, the presenter can read the rationale flag and the system notification setting, show a
 * dialog when notifications are off at system level, toggle loading and advance with the outcome.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view

import com.lorvirio.alarmmobile.android.feature.notifications.ui.view.NotificationPermissionView
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientPushNotificationsPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AmbientPushNotificationsView: AlarmView<AmbientPushNotificationsPresenter>, NotificationPermissionView {
    /**
     * pushNotificationsEnabled is true after a successful subscribe and false when the user skips.
     */
    fun goToNextPage(pushNotificationsEnabled: Boolean)

    fun shouldShowRequestNotificationPermissionRationale(): Boolean

    fun areNotificationsEnabled(): Boolean

    fun showSystemNotificationsDisabledDialog()

    fun showLoading(isLoading: Boolean)
}
