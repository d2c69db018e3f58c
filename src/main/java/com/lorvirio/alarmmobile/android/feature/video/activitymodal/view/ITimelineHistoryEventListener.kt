/*
 * Declares callbacks for the timeline history list. Initial and additional event batches arrive as
 * EventHistoryDayItem lists, a click carries one EventHistoryItem, and scrolling and scrubber link
 * recreation carry no data.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventHistoryDayItem
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

/**
 * Listener for timeline history events
 */
internal interface ITimelineHistoryEventListener {
    fun onTimelineHistoryEventsLoaded(eventsList: List<EventHistoryDayItem>)
    fun recreateScrubberHistoryLink()
    fun onTimelineHistoryEventClicked(item: EventHistoryItem)
    fun onTimelineHistoryListScrolled()
    fun onTimelineHistoryAdditionalEventsLoaded(eventsList: List<EventHistoryDayItem>)
}
