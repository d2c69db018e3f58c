package com.lorvirio.alarmmobile.android.feature.video.activitymodal.states

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.scrubber.activityhistory.ScrubberEventHistoryItem

/**
 * What the scrubber keeps across a configuration change: the events it shows, its zoom and the
 * position of the playhead as a fraction of its width.
 */
data class ScrubberState(
    val scrubberStateHistoryEvents: ArrayList<ScrubberEventHistoryItem>,
    val scrubberStateScaleFactor: Float,
    val scrubberStateCurrentPercentPos: Float
)
