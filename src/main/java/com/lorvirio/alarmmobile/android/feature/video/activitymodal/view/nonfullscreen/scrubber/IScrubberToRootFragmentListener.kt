/*
 * Callback that passes the timeline span of a fully loaded video up to the host.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen.scrubber

import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryVideoTimeInterval

interface IScrubberToRootFragmentListener {
    fun onVideoFullyLoaded(timelineSpan: ActivityHistoryVideoTimeInterval)
}
