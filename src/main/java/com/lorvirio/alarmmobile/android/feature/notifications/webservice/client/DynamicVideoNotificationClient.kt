package com.lorvirio.alarmmobile.android.feature.notifications.webservice.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * The rich video notification's request: the saved clip recorded for the notification's event.
 */
interface DynamicVideoNotificationClient : AlarmClient {

    fun sendGetSavedClipByOVReadyEventRequest(correlatedId: Long, eventTypeId: Int)
}
