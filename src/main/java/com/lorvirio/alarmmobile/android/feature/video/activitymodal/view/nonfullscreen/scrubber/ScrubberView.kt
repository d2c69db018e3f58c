/*
 * Contract the scrubber presenter uses on its view. It can take and restore a ScrubberState
 * snapshot, restore a camera playback time, and report that the video finished loading.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen.scrubber

import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryVideoTimeInterval
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.presenter.nonfullscreen.scrubber.ScrubberPresenter
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.ScrubberState
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface ScrubberView : AlarmView<ScrubberPresenter> {
    fun onSaveScrubberStateData(): ScrubberState
    fun onRestoreScrubberStateData(scrubberState: ScrubberState)
    fun onRestoreCameraPlaybackTime(playbackTime: Long)
    /**
     * ScrubberFragment implements this by passing the span to the host activity.
     */
    fun onVideoFullyLoaded(timelineSpan: ActivityHistoryVideoTimeInterval)
}
