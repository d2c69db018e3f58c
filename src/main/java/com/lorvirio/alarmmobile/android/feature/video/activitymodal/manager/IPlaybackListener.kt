/*
 * Declares view-side callbacks for continuous video playback, grouped by screen area: on-screen
 * date text, controls and scrubber, camera playback properties, seek buttons, overlays for
 * loading, preview and missing recordings, error layouts, the toolbar, bottom playback controls
 * and surface lifecycle. It holds no state or logic. Every member is an abstract function, so the
 * implementer decides what each call does, and the interface enforces no call order.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.CameraPlaybackProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousCamera
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.DownstreamAudioButtonState
import com.lorvirio.alarmmobile.android.feature.video.common.view.SynchronousSurfaceView
import com.lorvirio.alarmmobile.android.feature.video.live.model.StreamHandoffHelper
import java.util.Date

interface IPlaybackListener {

    // region OSD

    fun onNewDateSelected(timestamp: Long)
    /**
     * Timestamps arrive as Long here, while progress updates below pass Date objects.
     */
    fun onDateTextChanged(timestamp: Long)

    // endregion

    // region Controls

    fun enableAndShowCloseBtn()
    fun onShowAndEnableControls()
    fun onHideControls()
    fun onShowCameraSpinner()
    fun onShowSettingsSpinner()
    fun disableAllGestures()
    fun enableAllGestures()
    fun resetSkipButtons()
    /**
     * The date arrives as an already formatted string.
     */
    fun onShowScrubberSeekingDate(date: String)
    fun onHideScrubberSeekingDate()
    fun enableScrubberVibration()
    fun disableScrubberVibration()
    fun onStreamProgress(date: Date)
    /**
     * Separate from onStreamProgress so the view can tell progress through a gap from progress
     * through recorded video.
     */
    fun onStreamGapProgress(date: Date)

    // endregion

    // region Camera Properties

    fun onCameraPropertiesRefreshing(camera: ContinuousCamera)
    fun onCameraPlaybackPropertiesUpdated(cameraPlaybackProperties: CameraPlaybackProperties)

    //endregion

    // region SeekButtons

    fun onShowOpenCloseActivityHistory()
    fun onHideOpenCloseActivityHistory()
    fun onHideSeekButtons()

    //endregion

    // region Player Overlay Visibility

    fun onShowLoadingView()
    fun onHideLoadingView()
    fun onHidePreview()
    fun onShowPreview()
    /**
     * Takes the camera name to show in the custom on-screen display; setCustomOsdCameraDateTime
     * then supplies its time.
     */
    fun onInitAndShowCustomOsdLayout(cameraName: String)
    fun onHideAndClearCustomOsdLayout()
    fun setCustomOsdCameraDateTime(cameraDateTime: Date)
    fun onUpdateNoVideoRecordings(invalidDateString: String)
    fun onShowNoVideoRecordings()
    fun onHideVideoNoRecordings()
    /**
     * Both the no-recordings and go-to-live views take a live date string and a camera identifier
     * string.
     */
    fun onInitAndShowNoRecordings(liveDateString: String, cameraIdentifier: String)

    //endregion

    // region Generic Error/Message Views

    fun onInitAndShowTroubleshoot(deviceId : Int)
    fun onHideTroubleshoot()
    /**
     * Takes an Int named as a text resource ID rather than the text itself.
     */
    fun onShowNoPermissionLayout(noPermissionTextResId: Int)
    fun onHideNoPermissionLayout()

    //endregion

    // region ToolBar Overlay

    fun onInitAndShowGoToLiveVideo(liveDateString: String, cameraIdentifier: String)
    fun onHideGoToLiveVideo()
    fun onTalkbackShouldReadVideoPlaybackTime(date: String)
    fun onUpdateVideoPlaybackTime(date: String)
    fun onHideTimeStamp()

    // endregion

    // region VideoControlBottom Overlay

    fun onSetPauseIcon()
    fun onSetPlayIcon()
    /**
     * Icons are passed as Int values for the forward and rewind buttons.
     */
    fun updateForwardButton(icon: Int)
    fun updateRewindButton(icon: Int)
    fun onShowPreviousButton()
    fun onHidePreviousButton()
    fun onShowNextButton()
    fun onHideNextButton()
    fun onShowReplay()
    fun onHideReplay()
    fun onStartAnimation()
    fun onStopAnimation()
    fun onDownstreamAudioButtonStateChanged(downstreamAudioButtonState: DownstreamAudioButtonState)
    /**
     * The helper parameter is nullable, so callers may pass null.
     */
    fun cacheStreamHandoffHelper(helper: StreamHandoffHelper?)

    // endregion

    // region SynchronousSurfaceView

    fun onSynchronousSurfaceViewCreated(surfaceView: SynchronousSurfaceView)
    /**
     * The destroyed callback accepts a nullable surface, while the created callback requires one.
     */
    fun onSynchronousSurfaceViewDestroyed(surfaceView: SynchronousSurfaceView?)
    /**
     * Receives recording events so the scrubber can update its artificial gaps.
     */
    fun onScrubberArtificialGapsUpdate(recordingEvents: List<ContinuousRecordingEventV2>)

    //endregion
}
