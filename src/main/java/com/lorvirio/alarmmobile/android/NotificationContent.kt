package com.lorvirio.alarmmobile.android

/**
 * What a push notification about a camera event carries for its thumbnail and clip: when the event
 * happened (a GMT XML date), the Google (Nest) event session it belongs to, and whether it is a
 * Google event at all.
 */
data class NotificationContent(
    val date: String = "",
    val cloudEventSessionId: String? = null,
    val isGoogleEvent: Boolean = false
)
