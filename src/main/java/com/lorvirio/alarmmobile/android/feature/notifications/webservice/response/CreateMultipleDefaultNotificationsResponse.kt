package com.lorvirio.alarmmobile.android.feature.notifications.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * Answer to creating default notifications: besides success, whether the phone has a push
 * subscription and whether it is paused (without an active one the notifications can't reach it).
 */
@JsonClass(generateAdapter = true)
class CreateMultipleDefaultNotificationsResponse(
    val pushSubscriptionExists: Boolean,
    val pushSubscriptionPaused: Boolean,
) : BaseResponse()
