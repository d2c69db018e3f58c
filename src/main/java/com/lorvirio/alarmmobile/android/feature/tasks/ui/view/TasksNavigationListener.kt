package com.lorvirio.alarmmobile.android.feature.tasks.ui.view

import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum

/**
 * Opens the screen where the user sets up a task's feature.
 */
interface TasksNavigationListener {
    fun launchEmberWebViewFragment(webViewItem: WebViewItemEnum, title: String)

    fun launchNotificationsFragment()

    fun launchScenesFragment()
}
