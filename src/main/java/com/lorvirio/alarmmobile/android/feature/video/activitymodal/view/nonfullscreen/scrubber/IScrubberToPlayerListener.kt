package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen.scrubber

/**
 * What the scrubber tells the player: the user scrolled or scaled the timeline.
 */
interface IScrubberToPlayerListener {
    fun onScrubberScaled(scale: Long)
    fun onScrubberScrolledToTime(time: Long)
    fun onScrubberStartedScrolling()
    fun onScrubberScrolling(scrolledTime: String)
}
