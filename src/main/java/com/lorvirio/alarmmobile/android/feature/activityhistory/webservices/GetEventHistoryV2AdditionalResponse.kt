package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.squareup.moshi.JsonClass

/**
 * GetEventHistoryV2 answer for a further page of the timeline (older or newer events).
 */
@JsonClass(generateAdapter = true)
class GetEventHistoryV2AdditionalResponse : BaseGetEventHistoryV2Response()
