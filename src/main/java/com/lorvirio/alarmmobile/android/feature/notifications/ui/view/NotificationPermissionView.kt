package com.lorvirio.alarmmobile.android.feature.notifications.ui.view

/**
 * A screen that can ask the user to allow the app's notifications.
 */
interface NotificationPermissionView {
    fun showNotificationPermissionRequestDialog()
}
