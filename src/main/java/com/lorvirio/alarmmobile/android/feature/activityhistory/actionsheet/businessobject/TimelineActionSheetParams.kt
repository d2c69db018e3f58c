package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.businessobject

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.ActivityFlags
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

/**
 * What the timeline action sheet of one event needs: the event, its thumbnail and the system's
 * recording flags.
 */
data class TimelineActionSheetParams(
    val eventItem: EventHistoryItem,
    val thumbnailUrl: ImageUrl?,
    val activityFlags: ActivityFlags
)
