package com.lorvirio.alarmmobile.android.feature.notifications.presenter

/**
 * A presenter that asks for the notification permission and hears how the user answered.
 */
interface NotificationPermissionPresenter {

    fun notificationPermissionDialogAllowClicked()

    fun notificationPermissionDialogDenyClicked()
}
