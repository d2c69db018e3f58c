/*
 * Declares what a non-fullscreen video modal view must handle beyond BaseVideoModalView. This
 * covers opening and closing the activity-history panel, entering full screen and the
 * no-permission state. It also covers scrubber vibration and the seeking-date label, plus the
 * camera, stream, playback and recording data that feed the scrubber.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.CameraPlaybackProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.IStreamProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.ActivityHistoryState
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.BaseVideoModalView

import java.util.Date

interface VideoModalView: BaseVideoModalView {
    fun onShowOpenCloseActivityHistory()
    fun onHideOpenCloseActivityHistory()
    fun initOpenCloseActivityHistory()
    /**
     * The state passed in carries the panel weight, which the root fragment uses to position its
     * guideline.
     */
    fun onOpenCloseActivityHistoryClicked(activityHistoryState: ActivityHistoryState)
    fun onOpenFullScreenButtonClick()
    fun onNoPermissionFullyLoaded()
    fun enableScrubberVibration()
    fun disableScrubberVibration()
    fun hideScrubberSeekingDate()
    /**
     * time is an already formatted label; hideScrubberSeekingDate removes it again.
     */
    fun showScrubberSeekingDate(time: String)

    fun onUserCameraSelected()
    fun onStreamPropertiesLoaded(streamProperties: IStreamProperties)
    fun onPlaybackPropertiesLoaded(playbackProperties: CameraPlaybackProperties)
    fun onDatePickerSelected(date : Date)
    fun onRecordingIntervalsLoaded(recordingIntervals: List<ContinuousRecordingEventV2>)
    fun onScrubberArtificialGapsUpdate(artificialGaps: List<ContinuousRecordingEventV2>)

    fun onActivityHistoryProgress(progress: Long)
}
