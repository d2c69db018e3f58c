/*
 * Adds callbacks used outside fullscreen to the shared contract: activity results, scrubber
 * scrolling, scaling and time selection, and timeline history clicks and scrolling.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.presenter.nonfullscreen

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.presenter.BaseVideoModalPresenter
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

interface VideoModalPresenter : BaseVideoModalPresenter {
    fun onActivityResult(data: Bundle?)
    fun onScrubberStartedScrolling()
    /**
     * During scrolling the time arrives as a String, while the final time arrives as a Long.
     */
    fun onScrubberScrolling(time: String)
    fun recreateScrubberHistoryLink()
    fun onScrubberScrolledToTime(time: Long)
    fun onScrubberScaled(scale: Long)
    fun onTimelineHistoryEventClicked(item: EventHistoryItem)
    fun onTimelineHistoryListScrolled()
}
