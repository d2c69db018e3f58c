/*
 * Holds the current playback StreamState for the selected camera and forwards most camera,
 * recording and playback queries to SelectedCameraInformation. Event methods such as
 * onPlayButtonClick or onStreamError replace streamState with a new state object. Each new state
 * is built from the shared uiListener plus values read from SelectedCameraInformation at that
 * moment, so it reflects whatever data was loaded before the event. The is... properties,
 * canUpdatePlaybackSpeed and isErrorDateState test the type of the current state, while the UI
 * methods near the end pass work to the current state object. Saving and restoring instance state
 * keeps both the delegate's data and streamState in one Bundle.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.model

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IPlaybackListener
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.getNoPermissionText
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.player.SelectedCameraInformation
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.CameraPropertiesRefreshing
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.Initializing
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.InvalidDatePlaying
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.IsSeeking
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.NoPermission
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.NoRecordings
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.NoStreamState
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.Paused
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.Playing
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.ReachEndOfLatestRecording
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.ReachedLive
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.Stopped
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.StreamError
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.StreamState
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.Troubleshoot
import com.lorvirio.alarmmobile.android.videostreamer.Identifier
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import java.util.Date

/**
 * streamState is only the starting state; uiListener may be null and is passed unchanged to every
 * state this class creates.
 */
class PlayerManagerSelection(
    streamState: StreamState,
    private var selectedCameraInformation: SelectedCameraInformation,
    private var uiListener: IPlaybackListener?
) {

    /**
     * Changed only inside this class, through updateStreamState or onViewStateRestored, so callers
     * can read the state but never set it.
     */
    var streamState: StreamState = streamState
        private set

    /**
     * Restores the delegate first, then reads the stream state that onSaveInstanceState stored
     * under the same key. A missing entry, or one that is not a StreamState, becomes NoStreamState
     * rather than keeping the current state.
     */
    fun onViewStateRestored(savedInstanceState: Bundle) {
        selectedCameraInformation.onViewStateRestored(savedInstanceState)

        // The class-typed getParcelable overload is used when the version check passes; otherwise
        // the deprecated untyped call is used with a safe cast.
        streamState = if (BaseVersionUtils.isVersionAtLeast13()) {
            savedInstanceState.getParcelable("SELECTED_CAMERA_STREAM_STATE", StreamState::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState.getParcelable("SELECTED_CAMERA_STREAM_STATE") as? StreamState
        } ?: NoStreamState
    }

    fun onStreamPropertiesLoaded(streamProperties: IStreamProperties) {
        selectedCameraInformation.onUpdateStreamProperties(streamProperties)
    }

    /**
     * Returns whatever the delegate returns for the new properties. Only a non-null result also
     * moves the player's live date to that result's latestParsedDate, so a null result leaves the
     * live date as it was.
     */
    fun onPlaybackPropertiesLoaded(cameraPlaybackProperties: CameraPlaybackProperties): CameraPlaybackProperties? {
        return selectedCameraInformation
            .onUpdateCameraPlaybackProperties(cameraPlaybackProperties)
            ?.also { selectedCameraInformation.onUpdatePlayerLiveDate(it.latestParsedDate) }
    }

    fun onRecordingIntervalsLoaded(recordingIntervals: List<ContinuousRecordingEventV2>) {
        selectedCameraInformation.onUpdateRecordingIntervals(recordingIntervals)
    }

    fun hasRecording() = selectedCameraInformation.hasRecording()

    fun onUpdateSelectedDate(newSelectedDate: Long) {
        selectedCameraInformation.onUpdateSelectedDate(newSelectedDate)
    }

    fun onUpdatePlaybackSpeed(newSpeed: SupportedPlaybackSpeedV2) {
        selectedCameraInformation.onUpdatePlaybackSpeed(newSpeed)
    }

    /**
     * The stream state goes into outState after the delegate has saved its own data, and the
     * bundle returned is the one the delegate returned.
     */
    fun onSaveInstanceState(outState: Bundle): Bundle {
        return selectedCameraInformation.onSaveInstanceState(outState).also {
            outState.putParcelable("SELECTED_CAMERA_STREAM_STATE", streamState)
        }
    }

    fun onCameraDetailsFound(camera: ContinuousCamera) {
        selectedCameraInformation.onCameraDetailsFound(camera)
    }

    /**
     * These functions pass straight through to the delegate and add no logic of their own.
     */
    fun streamProperties() = selectedCameraInformation.streamProperties()
    fun recordingIntervals() = selectedCameraInformation.recordingIntervals()
    fun canPlay() = selectedCameraInformation.canPlay()
    fun selectedPlaybackSpeedRepresentation() = selectedCameraInformation.selectedPlaybackSpeedRepresentation()
    fun selectedDateAsString(datePattern: String) = selectedCameraInformation.selectedPlayingDateAsString(datePattern)
    fun isCurrentDateValid() = selectedCameraInformation.isCurrentDateValid()
    fun isCurrentDateInPlaybackPropertiesLimits() = selectedCameraInformation.isCurrentDateInPlaybackPropertiesLimits()
    fun isResponding() = selectedCameraInformation.isResponding()
    fun selectedPlaybackSpeed() = selectedCameraInformation.selectedPlaybackSpeed()
    fun streamStartDate() = selectedCameraInformation.streamStartDate()
    fun updateStreamStartDate() = selectedCameraInformation.updateStreamStartDate()
    fun selectedPlayingDate() = selectedCameraInformation.selectedPlayingDate()
    fun selectedCameraIdentifier(): Identifier<String> = selectedCameraInformation.selectedCameraIdentifier()

    /**
     * Moves to Initializing, labelled with the selected date formatted with datePattern.
     */
    fun onPlayButtonClick(datePattern: String) {
        updateStreamState(Initializing(uiListener, selectedDateAsString(datePattern)))
    }

    fun onPauseButtonClick() {
        updateStreamState(Paused(uiListener, selectedCameraInformation.shouldShowCustomOsd()))
    }

    /**
     * Builds the same Playing state as onStreamStart and onDebounced. With no selected playing
     * date, the OSD falls back to the current time from Date().
     */
    fun onResumeButtonClick() {
        updateStreamState(
            Playing(
                listener = uiListener,
                shouldShowOsdLayout = selectedCameraInformation.shouldShowCustomOsd(),
                osdDate = selectedPlayingDate() ?: Date(),
                osdCameraName = selectedCameraInformation.selectedCameraName()
            )
        )
    }

    fun setSkipDirectionAndTime(skipDirection: SkipDirection, time: Int) {
        selectedCameraInformation.setSkipDirectionAndTime(skipDirection, time)
    }

    fun onSkipVideo() = selectedCameraInformation.onSkipVideo()

    fun onShowTroubleshoot() {
        updateStreamState(Troubleshoot(uiListener, selectedCameraInformation.selectedCameraDeviceId()))
    }

    /**
     * NoRecordings and ReachedLive are built the same way, from the live date rather than the
     * selected date and from the go-to-live camera identifier.
     */
    fun onNoRecordings(datePattern: String) {
        updateStreamState(
            NoRecordings(
                listener = uiListener,
                dateString = selectedCameraInformation.selectedLiveDateAsString(datePattern),
                cameraIdentifier = selectedCameraInformation.selectedGoToLiveCameraIdentifier()
            )
        )
    }

    fun onStreamEnd() {
        updateStreamState(ReachEndOfLatestRecording(uiListener))
    }

    fun onCameraPropertiesRefreshing() {
        updateStreamState(CameraPropertiesRefreshing(uiListener))
    }

    fun onStreamStopped() {
        updateStreamState(Stopped(uiListener, selectedCameraInformation.shouldShowCustomOsd()))
    }

    fun onStreamHasNoPermissions() {
        updateStreamState(NoPermission(uiListener, selectedCameraInformation.getNoPermissionText()))
    }

    fun onStreamStart() {
        updateStreamState(
            Playing(
                listener = uiListener,
                shouldShowOsdLayout = selectedCameraInformation.shouldShowCustomOsd(),
                osdDate = selectedPlayingDate() ?: Date(),
                osdCameraName = selectedCameraInformation.selectedCameraName()
            )
        )
        // The delegate is told the stream started only after the state is already Playing.
        selectedCameraInformation.onStreamStart()
    }

    fun onStreamStateSeeking() {
        updateStreamState(IsSeeking(uiListener))
    }

    fun onStreamError() {
        updateStreamState(StreamError(uiListener))
    }

    /**
     * The two recording-existence flags are evaluated once here and passed into the state as plain
     * values.
     */
    fun onStreamInvalidDate(datePattern: String) {
        updateStreamState(
            InvalidDatePlaying(
                listener = uiListener,
                invalidDateString = selectedCameraInformation.selectedInvalidDateAsString(datePattern),
                doRecordingsExistAfterCurrentTime = selectedCameraInformation.doRecordingsExistAfterCurrentTime(),
                doRecordingsExistBeforeCurrentTime = selectedCameraInformation.doRecordingsExistBeforeCurrentTime()
            )
        )
    }

    fun onStreamLiveDate(datePattern: String) {
        updateStreamState(
            ReachedLive(
                listener = uiListener,
                dateString = selectedCameraInformation.selectedLiveDateAsString(datePattern),
                cameraIdentifier = selectedCameraInformation.selectedGoToLiveCameraIdentifier()
            )
        )
    }

    /**
     * Apart from onViewStateRestored, this is the only writer of streamState; it swaps in the new
     * object without calling anything on the old or new state.
     */
    private fun updateStreamState(streamState: StreamState) {
        this.streamState = streamState
    }

    /**
     * Shows seeking while a debounced value is pending; onDebounced then returns to Playing with
     * OSD values read again at that moment.
     */
    fun onDebounceValueScheduled() = updateStreamState(IsSeeking(uiListener))

    fun onDebounced() {
        updateStreamState(
            Playing(
                listener = uiListener,
                shouldShowOsdLayout = selectedCameraInformation.shouldShowCustomOsd(),
                osdDate = selectedPlayingDate() ?: Date(),
                osdCameraName = selectedCameraInformation.selectedCameraName()
            )
        )
    }

    fun getNextAvailableRecordingDateTime() = selectedCameraInformation.getNextAvailableRecordingDateTime()
    fun getPreviousAvailableRecordingDateTime() = selectedCameraInformation.getPreviousAvailableRecordingDateTime()
    fun onScrubberScaled(newScaleFactor: Long) = selectedCameraInformation.onScrubberScaled(newScaleFactor)
    fun getGoToLivePreviousTime() = selectedCameraInformation.getGoToLivePreviousTime()

    /**
     * Type checks on the current state; isStreamPlayingOrSeeking is true only for Playing or
     * IsSeeking.
     */
    private val isNoStreamState
        get() = streamState is NoStreamState

    val isInvalidDatePlaying
        get() = streamState is InvalidDatePlaying

    private val isNoRecordingIntervalsState
        get() = streamState is NoRecordings

    val isStreamPlaying
        get() = streamState is Playing

    val isStreamInitializing
        get() = streamState is Initializing

    val isStreamPlayingOrSeeking
        get() = isStreamPlaying || isStreamSeeking

    val isStreamSeeking
        get() = streamState is IsSeeking

    val isStreamPaused
        get() = streamState is Paused

    private val isStreamStopped
        get() = streamState is Stopped

    private val isReachedLive
        get() = streamState is ReachedLive

    /**
     * True only in NoStreamState, Playing, Paused, Stopped, InvalidDatePlaying or ReachedLive.
     * States such as Initializing, IsSeeking, NoRecordings, StreamError or Troubleshoot give
     * false.
     */
    fun canUpdatePlaybackSpeed(): Boolean {
        return isNoStreamState ||
                isStreamPlaying ||
                isStreamPaused ||
                isStreamStopped ||
                isInvalidDatePlaying ||
                isReachedLive
    }

    fun hasReachedLiveTime() = selectedCameraInformation.hasReachedLiveTime()

    /**
     * Groups the three states whose message concerns the date: reached live, an invalid date, or
     * no recordings.
     */
    fun isErrorDateState() = isReachedLive || isInvalidDatePlaying || isNoRecordingIntervalsState

    /**
     * The delegate is updated before the current state object is told about the selection.
     */
    fun onUserCameraSelected() {
        selectedCameraInformation.onUserCameraSelected()
        streamState.onUserCameraSelected()
    }

    fun isRecordingTypeSD() = selectedCameraInformation.isRecordingTypeSD()
    fun aspectRatio() = selectedCameraInformation.aspectRatio()

    /**
     * The effect of these UI calls depends on which state object the last transition installed;
     * here the selected date is formatted with datePattern and handed to it.
     */
    fun restoreStreamStateUI(datePattern: String) {
        streamState.restoreStreamStateUI(selectedDateAsString(datePattern))
    }

    fun updateStreamStateUI() {
        streamState.updateStreamStateUI()
    }

    fun onUpdatePlaybackTime(datePattern: String) {
        streamState.onUpdateVideoPlaybackTime(selectedDateAsString(datePattern))
    }

    fun onUpdateCustomOsdLayout(dateTime: Date) {
        streamState.onUpdateCustomOsdLayout(dateTime)
    }

    fun onScrubberScrolling(scrubberTextTime: String) {
        streamState.onScrubberScrolling(scrubberTextTime)
    }

    fun isStreamingRtsp() = selectedCameraInformation.isStreamingRtsp()

    /**
     * Precondition: streamState must be Paused, otherwise this cast throws ClassCastException.
     */
    fun onPauseStreamEndUIUpdate() {
        (streamState as Paused).onPauseStreamEndUIUpdate()
    }

    /**
     * More pass-through calls; coerceTimeInRecordingLimits leaves all clamping to the delegate.
     */
    fun selectedCamera() = selectedCameraInformation.selectedCamera()
    fun artificialGaps() = selectedCameraInformation.artificialGaps()
    fun onDownstreamAudioMuteButtonClick() = selectedCameraInformation.onDownstreamAudioMuteButtonClick()
    fun onDownstreamAudioUnMuteButtonClick() = selectedCameraInformation.onDownstreamAudioUnMuteButtonClick()
    fun downstreamAudioVolumeEnabled() = selectedCameraInformation.downstreamAudioVolumeEnabled()
    fun supportsDownstreamAudio() = selectedCameraInformation.supportsDownstreamAudio()
    fun playingAtIncreasedSpeed() = selectedCameraInformation.playingAtIncreasedSpeed()
    fun onSwitchToVPN() = selectedCameraInformation.onSwitchToVPN()
    fun shouldUseDirectConnection() = selectedCameraInformation.shouldUseDirectConnection()
    fun coerceTimeInRecordingLimits(time: Long) = selectedCameraInformation.coerceTimeInRecordingLimits(time)
}
