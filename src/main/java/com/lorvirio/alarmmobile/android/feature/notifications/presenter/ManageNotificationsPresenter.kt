package com.lorvirio.alarmmobile.android.feature.notifications.presenter

import com.lorvirio.alarmmobile.android.feature.notifications.client.NotificationSettingsClient
import com.lorvirio.alarmmobile.android.feature.notifications.ui.adapter.OnNotificationSubscriptionInteractListener
import com.lorvirio.alarmmobile.android.feature.notifications.ui.view.ManageNotificationsView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the notification settings screen from the push settings the service returns; its rows
 * report their switches and edit taps here.
 */
interface ManageNotificationsPresenter : AlarmPresenter<ManageNotificationsView, NotificationSettingsClient>,
    OnNotificationSubscriptionInteractListener {

    /**
     * Asks for the push settings again; [cache] tells a pull-to-refresh from a first load.
     */
    fun refreshPage(cache: Boolean)

    fun onClearRefreshing()
}
