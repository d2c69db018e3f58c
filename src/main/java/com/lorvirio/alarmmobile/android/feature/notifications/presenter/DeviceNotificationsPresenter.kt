package com.lorvirio.alarmmobile.android.feature.notifications.presenter

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription
import com.lorvirio.alarmmobile.android.feature.notifications.client.DeviceNotificationSettingsClient
import com.lorvirio.alarmmobile.android.feature.notifications.ui.adapter.OnNotificationSubscriptionInteractListener
import com.lorvirio.alarmmobile.android.feature.notifications.ui.view.DeviceNotificationsView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives this device's notification settings screen: the push toggle, the sound and Do Not
 * Disturb rows, and the customer's active notifications with their subscription switches.
 */
interface DeviceNotificationsPresenter : AlarmPresenter<DeviceNotificationsView, DeviceNotificationSettingsClient>,
    OnNotificationSubscriptionInteractListener, NotificationPermissionPresenter {

    fun soundSettingsClicked()

    fun overrideDndSettingsClicked()

    /**
     * The user touched the push toggle; the next checked change is theirs.
     */
    fun pushSettingsToggleTouched()

    fun pushSettingsToggleCheckedChanged(isChecked: Boolean)

    fun pushSettingsToggleContainerClicked()

    /**
     * Asks for the push settings again; [quiet] keeps the progress bar and pull to refresh as they are.
     */
    fun refreshPage(quiet: Boolean)

    fun onClearRefreshing()

    fun onHandleArguments(fromNotificationsFragment: Boolean)

    fun manageAllNotificationsClicked()

    /**
     * A dialog of this screen closed with [resultCode]; [relevantData] is the notification it was about.
     */
    fun onDialogFinished(dialogCode: Int, resultCode: Int, relevantData: NotificationSubscription?)

    fun onNotificationAnimationStart(animationDuration: Long)

    fun onNotificationAnimationEnd(animationDuration: Long)
}
