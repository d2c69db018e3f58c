/*
 * Drives the scrubber bar by passing loaded timeline spans and restored playback times to the
 * attached view, and by keeping the view's scrubber state across pause and resume. That state
 * lives only in memory: onPause asks the view for it and onResume hands it back, so a resume with
 * no earlier pause restores nothing. The saved-instance Bundle path is separate and only reads a
 * camera playback time.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.presenter.nonfullscreen.scrubber

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryVideoTimeInterval
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider.VideoModalPresenterDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.ScrubberState
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen.scrubber.ScrubberView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Presenter for the Scrubber bar
 * @param alarmApplication - Instance of the AlarmApplication
 * @param dependencyProvider - Passed to provide dependencies
 */
class ScrubberPresenterImpl constructor(
    alarmApplication: AlarmApplication,
    dependencyProvider: VideoModalPresenterDependencyProvider = VideoModalPresenterDependencyProvider()
) : AlarmPresenterImpl<ScrubberView, AlarmNoClient>(alarmApplication, dependencyProvider.provideMultiSystemAccessManager(), dependencyProvider.provideRequestProcessor()), ScrubberPresenter {

    /**
     * Null until the first onPause; it becomes null again if no view is attached when pausing.
     */
    private var scrubberState: ScrubberState? = null

    override fun createClient(): AlarmNoClientImpl {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onScrubberLoaded(timelineSpan: ActivityHistoryVideoTimeInterval) {
        // When no view is attached, the span is dropped and nothing is retried.
        view?.onVideoFullyLoaded(timelineSpan)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // A missing key gives 0L, and 0L means "nothing saved", so a stored value of exactly 0
            // is also skipped. For example, a bundle holding 1700000000000 restores that time,
            // while a bundle without the key makes no view call.
            val cameraPlaybackTime = it.getLong("SELECTED_CAMERA_PLAY_DATE", 0L)
            if (cameraPlaybackTime != 0L) {
                view?.onRestoreCameraPlaybackTime(cameraPlaybackTime)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The state is taken after the base pause handling runs, and it replaces any earlier
        // captured state.
        scrubberState = view?.onSaveScrubberStateData()
    }

    override fun onResume() {
        super.onResume()
        // A resume with no captured state makes no view call.
        scrubberState?.let {
            view?.onRestoreScrubberStateData(it)
        }
    }

}
