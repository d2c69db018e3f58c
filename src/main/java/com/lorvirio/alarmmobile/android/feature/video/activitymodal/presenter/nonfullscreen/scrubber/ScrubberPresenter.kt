package com.lorvirio.alarmmobile.android.feature.video.activitymodal.presenter.nonfullscreen.scrubber

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryVideoTimeInterval
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen.scrubber.ScrubberView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Interface for ScrubberPresenter communication between ScrubberPresenterImpl and ScrubberView
 */
interface ScrubberPresenter : AlarmPresenter<ScrubberView, AlarmNoClient> {
    /**
     * Called when the scrubber fully loads the timeline span, which is then passed on to the view
     * @param timelineSpan - Start time to End time to be displayed on the scrubber
     */
    fun onScrubberLoaded(timelineSpan: ActivityHistoryVideoTimeInterval)

    /**
     * Called when the view is created, restores the saved camera playback time if there is one
     * @param savedInstanceState
     */
    fun onViewCreated(savedInstanceState: Bundle?)
}
