package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.scrubber

import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryVideoTimeInterval

/**
 * What ScrubberSurface reports to its fragment: the timeline it loaded and the user's scrolling
 * and scaling.
 */
interface ScrubberActionsListener {
    fun onScrubberLoaded(timelineSpan: ActivityHistoryVideoTimeInterval)
    fun onScrubberScaled(newScaleFactor: Long)
    fun onScrubberScrolledToTime(timeInterval: Long)
    fun onScrubberStartedScrolling()
    fun onScrubberScrolling(scrolledTime: String)
}
