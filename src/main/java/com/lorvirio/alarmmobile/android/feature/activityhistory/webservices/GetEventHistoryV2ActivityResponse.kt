package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.squareup.moshi.JsonClass

/**
 * GetEventHistoryV2 answer for the activity screen, cached apart from the other screens'.
 */
@JsonClass(generateAdapter = true)
class GetEventHistoryV2ActivityResponse : GetEventHistoryV2Response()
