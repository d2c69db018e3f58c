/*
 * Contract for device push settings: cached subscription state, storing a fetched response,
 * requesting fresh settings, toggling subscription or pause with optional callbacks, and
 * permission checks.
 */
package com.lorvirio.alarmmobile.android.util

import com.lorvirio.alarmmobile.android.webservice.response.GetPushNotificationSettingsResponse
import org.apache.commons.lang3.tuple.ImmutableTriple

interface PushNotificationManager {
    /**
     * In PushNotificationManagerImpl, first is true until a response arrives, then subscribed and
     * paused follow.
     */
    fun getPushNotificationSettings(): ImmutableTriple<Boolean, Boolean, Boolean>
    fun handleGetPushSettingsResponse(response: GetPushNotificationSettingsResponse)
    fun sendGetPushNotificationsSettingsRequest(forceRefresh: Boolean)
    fun togglePushNotifications(
        enable: Boolean,
        paused: Boolean,
        successBlock: PushNotificationManagerImpl.PushSubscriptionAction?,
        errorBlock: PushNotificationManagerImpl.PushSubscriptionAction?
    )
    fun canChangeDeviceNotificationSettings(): Boolean
    fun canViewDeviceNotificationSettings(): Boolean
}
