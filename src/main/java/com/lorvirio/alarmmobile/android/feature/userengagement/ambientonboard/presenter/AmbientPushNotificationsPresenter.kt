/*
 * Declares the actions the ambient push-notification onboarding screen sends to its presenter. It
 * also inherits the notification-permission callbacks.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter

import com.lorvirio.alarmmobile.android.feature.notifications.presenter.NotificationPermissionPresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client.AmbientPushNotificationsClient
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientPushNotificationsView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface AmbientPushNotificationsPresenter :
    AlarmPresenter<AmbientPushNotificationsView, AmbientPushNotificationsClient>, NotificationPermissionPresenter {
    fun turnOnPushClicked()
    fun skipButtonClicked()
    /**
     * Reports that the user was sent to the system notification settings, so that the permission
     * can be checked again on return.
     */
    fun systemNotificationPermissionDialogClicked()
}
