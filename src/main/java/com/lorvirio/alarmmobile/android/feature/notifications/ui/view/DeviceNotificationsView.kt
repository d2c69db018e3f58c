/*
 * Declares what a DeviceNotificationsPresenter may ask of this device's notification screen:
 * showing errors and progress, switching and animating the push toggle and the settings under it,
 * opening the sound, do-not-disturb and system notification settings, and keeping the subscription
 * list in step. Because it also extends NotificationPermissionView, every implementation must be
 * able to show the notification permission request dialog.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.ui.view

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscriptionAdapterItem
import com.lorvirio.alarmmobile.android.feature.notifications.presenter.DeviceNotificationsPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * This device's notification settings screen, driven by DeviceNotificationsPresenterImpl.
 */
interface DeviceNotificationsView : AlarmView<DeviceNotificationsPresenter>, NotificationPermissionView {

    fun showPlayServicesOutdatedError()

    fun showNoConnectionError()

    fun showProgressBar(show: Boolean)

    fun enableDisablePullToRefresh(enabled: Boolean)

    /**
     * Reads the screen's arguments and hands them to the presenter.
     */
    fun handleArguments()

    fun clearArguments()

    fun setPushSettingsToggleListeners()

    fun setPushSettingsToggleVisibility(visible: Boolean)

    fun enableDisablePushSettingsToggle(enabled: Boolean)

    fun checkPushToggle()

    fun uncheckPushToggle()

    fun togglePushSettingsToggle()

    fun setPushSettingsContainerVisibility(visible: Boolean)

    fun setPushSettingsErrorTextVisibility(visible: Boolean)

    fun showPushEnabledToast()

    fun showPushDisabledToast()

    /**
     * Slides the settings shown while push is on open when closed and closed when open, over
     * [moveDuration] (0 at once).
     */
    fun performEnabledNotificationsAnimations(moveDuration: Float)

    fun finishExpandCollapseAnimation()

    fun setSoundSettingsClickListener()

    fun setSoundSettingsVisibility(visible: Boolean)

    fun enableDisableSoundSettings(enabled: Boolean)

    fun launchSoundSettings()

    fun setOverrideDndClickListener()

    fun setOverrideDndStatusTextEnabled()

    fun setOverrideDndStatusTextDisabled()

    fun hideOverrideDndStatusText()

    fun setOverrideDndHeaderVisibility(visible: Boolean)

    fun launchOverrideDndSettings()

    /**
     * An activity-backed view can answer through
     * NotificationPermissionHelper.shouldShowRequestNotificationPermissionRationale, which gives
     * false when there is no activity and true if any required permission wants a rationale.
     */
    fun shouldShowRequestNotificationPermissionRationale(): Boolean

    /**
     * NotificationPermissionHelper.getSystemNotificationsDisabledDialog builds such a dialog under
     * SYSTEM_NOTIFICATIONS_DISABLED_DIALOG_ID, and getSystemNotificationSettingsIntent gives the
     * page to open from it.
     */
    fun showSystemNotificationsDisabledDialog()

    fun launchSystemNotificationSettings()

    fun launchManageNotificationsFragment()

    fun setNotificationSubscriptionList(notifications: List<NotificationSubscriptionAdapterItem>)

    fun updateNotificationInAdapter(notification: NotificationSubscription)

    /**
     * Removal goes by id alone, while an update takes the whole subscription.
     */
    fun removeNotificationFromAdapter(notificationId: Long)

    fun notifyNotificationSubscriptionDataSetChanged()

    fun showPauseNotificationDialog(notification: NotificationSubscription)

    fun showNotificationPausedToast()
}
