/*
 * Answers read-only questions about the notification settings screen and the device. The answers
 * cover the push toggle, the expanded section, the subscription list, system notification
 * permission, Play services, the OS level and the alarm channel's Do Not Disturb setting. Each
 * answer is computed again on every call rather than cached. The toggle and the animation helper
 * are optional, and checks that depend on them report false when they are absent.
 */
package com.lorvirio.alarmmobile.android.feature.notifications

import android.app.NotificationManager
import android.content.Context
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity
import com.lorvirio.alarmmobile.android.feature.notifications.ui.adapter.NotificationSubscriptionAdapter
import com.lorvirio.alarmmobile.android.feature.notifications.util.NotificationPermissionHelper
import com.lorvirio.alarmmobile.android.presenter.ViewProperties
import com.lorvirio.alarmmobile.android.util.SlideUpDownAnimationHelper
import com.lorvirio.alarmmobile.android.view.BrandedSwitch
import com.lorvirio.alarmmobile.notification.util.NotificationChannelHelper

class NotificationSettingsViewProperties(
    alarmActivity: BaseAlarmFragmentActivity,
    private val context: Context,
    private val notificationSubscriptionAdapter: NotificationSubscriptionAdapter,
    private val pushSettingsToggle : BrandedSwitch? = null,
    private val enabledPushAnimationHelper: SlideUpDownAnimationHelper? = null
) : ViewProperties(alarmActivity) {


    /**
     * Whether the device's Google Play services can deliver push notifications.
     */
    val isPlayServicesUpToDate: Boolean
        get() = BaseVersionUtils.playServicesUpToDate(context)

    /**
     * Whether this device has notification channels (Android 8 and up).
     */
    val isVersionAtLeastOreo: Boolean
        get() = BaseVersionUtils.isVersionAtLeastOreo()

    /**
     * Returns false both when the switch is off and when no switch was supplied.
     */
    fun isPushSettingsToggleChecked(): Boolean {
        return pushSettingsToggle?.isChecked ?: false
    }

    /**
     * Creates the alarm channel first, so getNotificationChannel finds it and does not return
     * null. These channel APIs exist only on Android 8 and up, so callers need
     * isVersionAtLeastOreo to be true.
     */
    fun canAlarmChannelBypassDnd(): Boolean {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 1 is the alarm notification channel type
        NotificationChannelHelper.createNotificationChannelIfNeeded(1, context, notificationManager)
        return notificationManager.getNotificationChannel(NotificationChannelHelper.getNotificationChannelId(1, context)).canBypassDnd()
    }

    /**
     * True when the adapter has no rows.
     */
    fun isNotificationSubscriptionAdapterEmpty(): Boolean {
        return notificationSubscriptionAdapter.itemCount == 0
    }

    fun areSystemNotificationsEnabled(): Boolean {
        return NotificationPermissionHelper.areNotificationsEnabled(context)
    }

    /**
     * Returns false when no animation helper was supplied.
     */
    fun areNotificationsExpanded(): Boolean {
        return enabledPushAnimationHelper?.isExpanded ?: false
    }
}
