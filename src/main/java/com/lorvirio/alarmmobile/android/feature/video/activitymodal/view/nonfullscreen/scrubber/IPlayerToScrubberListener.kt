/*
 * Callbacks that push player events into a scrubber: camera selection, recording intervals,
 * playback and stream properties, time updates, a chosen date, artificial gaps and vibration
 * toggles. ScrubberFragment has methods of the same names and signatures.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen.scrubber

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.CameraPlaybackProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.IStreamProperties

interface IPlayerToScrubberListener {
    fun onUserCameraSelected()
    fun onRecordingIntervalsLoaded(recordingIntervals: List<ContinuousRecordingEventV2>)
    fun onPlaybackPropertiesLoaded(playbackProperties: CameraPlaybackProperties)
    fun onStreamPropertiesLoaded(streamProperties: IStreamProperties)
    /**
     * Stream progress, gap progress and a selected date each carry a single Long time value.
     */
    fun onStreamProgress(stampTime: Long)
    fun onStreamGapProgress(progress: Long)
    fun onDateSelected(date: Long)
    fun onScrubberArtificialGapsUpdate(artificialGapsList: List<ContinuousRecordingEventV2>)
    fun onEnableScrubberVibration()
    fun onDisableScrubberVibration()
}
