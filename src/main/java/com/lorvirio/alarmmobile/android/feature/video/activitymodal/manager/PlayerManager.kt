/*
 * Coordinates recorded-video playback for one camera. User actions (play, pause, seeks, skips,
 * speed, mute), loaded camera data and stream callbacks all update the state held in
 * playerManagerSelectionInfo. onStreamStateChanged then reads the resulting streamState and drives
 * the player, the progress timer and the UI listener. Starting playback creates a surface view;
 * once its surface exists, surfaceCreated either takes over a handed-off stream or builds a new
 * stream source and plays it. Seeks, skips and speed changes pass through debouncers whose
 * onDebounced callback stops the player and restarts from the chosen date, and most stream and
 * timer callbacks repost their work through postOnUiThread.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager

import android.os.Bundle
import android.view.Surface

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider.PlayerManagerDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.CameraPlaybackProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousCamera
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.IStreamProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.PlayerManagerSelection
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SkipDirection
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SkipSelection
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.StreamSourceListeners
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SupportedPlaybackSpeedV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.player.SeekSource
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.player.SelectedCameraInformation
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.player.progresstimer.VideoProgressHandler
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.CameraPropertiesRefreshing
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.DownstreamAudioButtonState
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.Initializing
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.InvalidDatePlaying
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.IsSeeking
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.NoRecordings
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.NoStreamState
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.Paused
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.Playing
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.ReachEndOfLatestRecording
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.ReachedLive
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.Stopped
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.StreamError
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.Troubleshoot
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.utils.VideoModalDateUtils
import com.lorvirio.alarmmobile.android.feature.video.common.view.SynchronousSurfaceView
import com.lorvirio.alarmmobile.android.feature.video.live.model.PersistedStream
import com.lorvirio.alarmmobile.android.feature.video.live.model.PersistentStreamPlayer
import com.lorvirio.alarmmobile.android.feature.video.live.model.StreamHandoffHelper
import com.lorvirio.alarmmobile.android.util.Debouncer
import com.lorvirio.alarmmobile.android.videostreamer.GStreamerError
import com.lorvirio.alarmmobile.android.videostreamer.Identifier
import com.lorvirio.alarmmobile.android.videostreamer.MainThreadHandler
import com.lorvirio.alarmmobile.android.videostreamer.StreamAdapter
import com.lorvirio.alarmmobile.android.videostreamer.StreamEndpointEnum
import com.lorvirio.alarmmobile.android.videostreamer.StreamListener
import com.lorvirio.alarmmobile.android.videostreamer.StreamSource
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.api.MVPHandler

import java.util.Date

/**
 * Implements the stream, surface, debouncer and progress-timer callback interfaces itself, so it
 * passes this into each provider and stream source it builds. streamHandoffHelper may be null at
 * construction and is filled in by onCreate.
 */
class PlayerManager(
    internal val managerListener: IPlaybackListener,
    private val alarmApplication: AlarmApplication,
    private val playerManagerDependencyProvider: PlayerManagerDependencyProvider = PlayerManagerDependencyProvider(),
    private var streamHandoffHelper: StreamHandoffHelper?
) : StreamAdapter,
    SynchronousSurfaceView.SurfaceListener,
    Debouncer.DebouncerListener<Boolean>,
    MainThreadHandler,
    VideoProgressHandler.OnVideoTimerProgress,
    StreamListener {

    /**
     * Holds the view most recently made by createSurfaceView. getSurfaceForVideoStream hands its
     * surface to the stream, so it stays null until playback or a handoff first creates one.
     */
    private var synchronousSurfaceView: SynchronousSurfaceView? = null

    /**
     * Created lazily, so nothing is built until a method first touches the player. The same
     * instance is reused for every stream source, and its streaming state gates
     * restoreStreamState, onUserCameraSelected and the loaded-data callbacks.
     */
    internal val persistentStreamPlayer: PersistentStreamPlayer by lazy {
        playerManagerDependencyProvider.providePersistentStreamPlayer()
    }

    /**
     * Posts work to the UI thread. Stream and timer callbacks route through postOnUiThread, and
     * every debouncer is built on this handler.
     */
    private val uiThreadHandler: MVPHandler by lazy {
        playerManagerDependencyProvider.provideUiThreadHandler(alarmApplication)
    }

    /**
     * Date pattern used each time the selected date is formatted for the overlay text; it is
     * resolved once from the application context on first use.
     */
    internal val overlayDatePattern: String by lazy {
        VideoModalDateUtils.provideVideoPlayerDatePattern(alarmApplication.context)
    }

    /**
     * Shared state for stream state, selected camera, dates, speed and audio settings. Almost
     * every method first updates it, then calls onStreamStateChanged so the player and timer
     * follow the new streamState. It starts at NoStreamState, which onStreamStateChanged ignores.
     */
    val playerManagerSelectionInfo: PlayerManagerSelection = PlayerManagerSelection(
        streamState = NoStreamState,
        selectedCameraInformation = SelectedCameraInformation(),
        uiListener = managerListener
    )

    /**
     * Tracks the direction and step of rewind and forward skips. onRewindVideo and onForwardVideo
     * copy its values into playerManagerSelectionInfo, and onDebounced clears it by passing null.
     */
    private val skipSelectionInfo: SkipSelection = SkipSelection(managerListener)

    /**
     * Debounces seeks from date pickers, activity history and speed changes. Its listener is this
     * class, so a settled value lands in onDebounced. Its value of 500 differs from the scrubber
     * (1500) and skip (750) debouncers, so each seek source settles on its own timing.
     */
    private val videoActionsDebouncer: Debouncer<Boolean> by lazy {
        playerManagerDependencyProvider.provideVideoViewDebouncer(
            uiThreadHandler,
            this,
            500
        )
    }

    /**
     * Scrubber drags use the largest value, 1500. onScrubberStartedScrolling cancels any pending
     * run, so a new drag does not start a stream mid-gesture.
     */
    private val videoScrubberSeekDebouncer: Debouncer<Boolean> by lazy {
        playerManagerDependencyProvider.provideVideoScrubberDebouncer(
            uiThreadHandler,
            this,
            1500
        )
    }

    /**
     * Used only for VideoButtonsSeek, so repeated rewind and forward taps collapse into one
     * restart in onDebounced.
     */
    private val timeSkipDebouncer: Debouncer<Boolean> by lazy {
        playerManagerDependencyProvider.provideTimeSkipDebouncer(
            uiThreadHandler,
            this,
            750
        )
    }

    /**
     * Unlike the other debouncers, this one has its own listener, so audio changes never reach
     * this class's onDebounced and never restart the stream.
     */
    private val soundDebouncer: Debouncer<Boolean> by lazy {
        playerManagerDependencyProvider.provideVideoSoundDebouncer(
            uiThreadHandler,
            object : Debouncer.DebouncerListener<Boolean> {
                override fun onDebounceValueScheduled(value: Boolean) {
                    // NOOP
                }

                // Applies the last requested speaker state to the player, then refreshes the mute
                // button from the selection state rather than from shouldPlay. For example, at
                // increased speed updateDownstreamAudio(false) turns the speaker off and the
                // button shows Disabled.
                override fun onDebounced(shouldPlay: Boolean) {
                    persistentStreamPlayer.setSpeakerEnabled(shouldPlay)
                    updateDownstreamAudioButton()
                }
            },
            100
        )
    }

    val progressTimer: VideoProgressHandler by lazy {
        playerManagerDependencyProvider.provideVideoProgressHandler(this)
    }

    /**
     * Called when any of the three seek debouncers schedules a value, letting the selection state
     * react before the delayed onDebounced runs.
     */
    override fun onDebounceValueScheduled(value: Boolean) {
        playerManagerSelectionInfo.onDebounceValueScheduled()
    }

    /**
     * Receives the settled seek from the three seek debouncers. shouldPlay is the
     * isStreamPlayingOrSeeking value passed to the last debounce call. The order matters: skip
     * info is cleared and the old stream stopped before onSkipVideo runs, then the timer restarts
     * from the new selected date (0 if none) at the selected speed. If playback was active, it
     * restarts through onPlayButtonClick; otherwise the state is marked stopped and only the
     * overlay time is refreshed.
     */
    override fun onDebounced(shouldPlay: Boolean) {
        skipSelectionInfo.onDebounced(null)
        playerManagerSelectionInfo.onDebounced()
        persistentStreamPlayer.stop()
        playerManagerSelectionInfo.onSkipVideo()
        progressTimer.onDebounce(
            playerManagerSelectionInfo.selectedPlayingDate()?.time ?: 0,
            playerManagerSelectionInfo.selectedPlaybackSpeedRepresentation()
        )
        if (shouldPlay) {
            onPlayButtonClick()
        } else {
            playerManagerSelectionInfo.onStreamStopped()
            playerManagerSelectionInfo.onUpdatePlaybackTime(overlayDatePattern)
            onStreamStateChanged()
        }
    }

    // region Lifecycle methods
    // Lifecycle
    fun onCreate() {
        // Keeps a helper passed to the constructor and creates a new one only when none was given.
        streamHandoffHelper = streamHandoffHelper ?: StreamHandoffHelper()
    }

    /**
     * Returns whatever Bundle the selection state returns after writing its values into outState.
     */
    fun onSaveInstanceState(outState: Bundle): Bundle {
        return playerManagerSelectionInfo.onSaveInstanceState(outState)
    }

    fun onViewStateRestored(savedInstanceState: Bundle) {
        playerManagerSelectionInfo.onViewStateRestored(savedInstanceState)
    }

    /**
     * Switching cameras stops a running stream, so the old camera's video does not keep playing.
     * The timer is stopped only in the invalid-date state, where it runs while the player is
     * paused.
     */
    fun onUserCameraSelected() {
        playerManagerSelectionInfo.onUserCameraSelected()
        if (isPlayerStreaming()) {
            persistentStreamPlayer.stop()
        }
        if (playerManagerSelectionInfo.isInvalidDatePlaying) {
            progressTimer.stop()
        }
    }

    /**
     * Registers the active stream with the handoff helper before saving the selection state into
     * args.
     */
    fun onSaveAdditionalInformation(args: Bundle) {
        cacheStream()
        onSaveInstanceState(args)
    }

    /**
     * Persists the current player and registers it with the helper, if there is one, then hands
     * the helper, possibly null, to the listener for caching.
     */
    fun cacheStream() {
        streamHandoffHelper?.registerActiveStream(persistPlayer())
        managerListener.cacheStreamHandoffHelper(streamHandoffHelper)
    }
    // endregion

    // region StreamHandoffHelper methods
    private fun unregisterActiveStream(cameraId: Identifier<String>): PersistedStream? {
        // Returns null when there is no helper or no stream registered for this camera. The aspect
        // ratio is removed as well, so both entries are cleared together; the ratio itself may be
        // null.
        val activeStream = streamHandoffHelper?.unregisterActiveStream(cameraId) ?: return null
        val aspectRatio = streamHandoffHelper?.unregisterAspectRatio(cameraId)
        return PersistedStream(activeStream, aspectRatio)
    }

    private fun handoffPersistentStreamPlayer(cameraId: Identifier<String>) {
        // Takes over a registered stream only if it is still streaming: a new surface view is
        // created and the shared player is initialised with the old source, and surfaceCreated
        // then checks isBeingHandedOff. A registered stream that has stopped is still removed from
        // the helper and dropped.
        val persistedStream = unregisterActiveStream(cameraId) ?: return
        if (persistedStream.persistentStreamPlayer.isStreaming()) {
            synchronousSurfaceView = createSurfaceView()
            persistentStreamPlayer.init(persistedStream.persistentStreamPlayer.getStreamSource())
        }
    }

    // endregion

    // region IStreamProperties methods
    fun onRecordingIntervalsLoaded(recordingIntervals: List<ContinuousRecordingEventV2>) {
        playerManagerSelectionInfo.onRecordingIntervalsLoaded(recordingIntervals)
        // Each loaded piece re-checks canPlay and restores the stream only if the player is not
        // already streaming, so whichever call first finds everything ready starts playback.
        if (playerManagerSelectionInfo.canPlay() && !isPlayerStreaming()) {
            restoreStreamState()
        }
    }

    fun onStreamPropertiesLoaded(streamProperties: IStreamProperties) {
        playerManagerSelectionInfo.onStreamPropertiesLoaded(streamProperties)
        if (playerManagerSelectionInfo.canPlay() && !isPlayerStreaming()) {
            restoreStreamState()
        }
    }

    fun onPlaybackPropertiesLoaded(cameraPlaybackProperties: CameraPlaybackProperties) {
        // Notifies the listener only when the selection state returns updated properties; a null
        // result skips the callback.
        playerManagerSelectionInfo.onPlaybackPropertiesLoaded(cameraPlaybackProperties)?.also {
            managerListener.onCameraPlaybackPropertiesUpdated(it)
        }
        // Artificial gaps are pushed to the scrubber on every call, even when the properties
        // callback above was skipped.
        managerListener.onScrubberArtificialGapsUpdate(playerManagerSelectionInfo.artificialGaps())
        // Inform VPV regarding gap updates
        if (playerManagerSelectionInfo.canPlay() && !isPlayerStreaming()) {
            restoreStreamState()
        }
        // Reapplies the speaker state from the current mute setting once the new properties are in
        // place.
        updateDownstreamAudio()
    }

    fun onScrubberStartedScrolling() {
        // Marks the state as seeking, so onVideoProgress and onVideoGapEnded ignore timer ticks
        // during the drag.
        playerManagerSelectionInfo.onStreamStateSeeking()
        videoScrubberSeekDebouncer.cancel()
    }

    fun onScrubberScrolledToTime(time: Long) {
        // Each scroll position updates the selected date and restarts the scrubber debouncer, so
        // only the position held for the debounce period starts a stream.
        onDateChanged(time, SeekSource.ScrubberSeek)
        managerListener.onDateTextChanged(time)
    }

    fun onDateSelected(time: Long) {
        // Picker times are clamped into the recording limits before use, unlike scrubber and
        // activity-history times, which are used as given.
        val coercedDate = playerManagerSelectionInfo.coerceTimeInRecordingLimits(time)
        onDateChanged(coercedDate, SeekSource.DatePickerSeek)
        managerListener.onDateTextChanged(coercedDate)
        managerListener.onUpdateVideoPlaybackTime(playerManagerSelectionInfo.selectedDateAsString(overlayDatePattern))
    }

    fun onActivityHistoryDateSelected(time: Long) {
        onDateChanged(time, SeekSource.ActivityHistorySeek)
    }

    private fun onDateChanged(time: Long, seekType: SeekSource) {
        // All three date sources share this path: store the date, then let performSeekToNewDate
        // pick the debouncer for this source.
        playerManagerSelectionInfo.onUpdateSelectedDate(time)
        performSeekToNewDate(seekType)
    }

    fun onScrubberScaled(scaleFactor: Long) {
        playerManagerSelectionInfo.onScrubberScaled(scaleFactor)
    }

    fun onScrubberScrolling(scrolledTime: String) {
        // Pauses the timer so its ticks do not overwrite the date shown while scrolling.
        progressTimer.pause()
        playerManagerSelectionInfo.onScrubberScrolling(scrolledTime)
    }

    /*** VIDEO PLAYER METHODS ***/

    fun restoreStreamState() {
        // Stops any running stream and timer first, so the restore always starts from a stopped
        // player.
        if (isPlayerStreaming()) {
            persistentStreamPlayer.stop()
            progressTimer.stop()
        }

        // When the selected date falls outside the playback limits, the listener receives the date
        // that the selection state now reports.
        if (!playerManagerSelectionInfo.isCurrentDateInPlaybackPropertiesLimits()) {
            playerManagerSelectionInfo.selectedPlayingDate()?.also { managerListener.onDateTextChanged(it.time) }
        }

        // Paused and stopped states only get their UI restored, keeping the user's pause. Every
        // other state, including NoStreamState, goes through onPlayButtonClick.
        playerManagerSelectionInfo.streamState.also {
            if(it is Paused || it is Stopped) {
                playerManagerSelectionInfo.restoreStreamStateUI(overlayDatePattern)
            } else {
                onPlayButtonClick()
            }
        }
    }

    fun performSeekToNewDate(seekSource: SeekSource) {
        // Pausing the timer keeps it from advancing the selected date while a seek is pending.
        if (progressTimer.isProgressing) {
            progressTimer.pause()
        }

        // States with an active or recent stream debounce the seek and record whether playback
        // should resume. Invalid date, end of recordings and live edge restart at once. All other
        // states, including CameraPropertiesRefreshing, keep only the date already stored by the
        // caller.
        when (val streamState = playerManagerSelectionInfo.streamState) {
            is Playing, is Paused, is Stopped, is IsSeeking -> when (seekSource) {
                SeekSource.ScrubberSeek -> videoScrubberSeekDebouncer.debounce(playerManagerSelectionInfo.isStreamPlayingOrSeeking)
                SeekSource.VideoButtonsSeek -> timeSkipDebouncer.debounce(playerManagerSelectionInfo.isStreamPlayingOrSeeking)
                else -> videoActionsDebouncer.debounce(playerManagerSelectionInfo.isStreamPlayingOrSeeking)
            }

            is InvalidDatePlaying, is ReachEndOfLatestRecording, is ReachedLive -> {
                onPlayButtonClick()
            }

            is CameraPropertiesRefreshing -> {
                // Do nothing, camera streaming restored once Camera Properties returned
            }
            else -> {}
        }
    }

    /***   PLAYER MANAGER MODAL   ***/
    fun onStreamStateChanged(): Unit? {
        // Refreshes the UI for the current streamState, then performs that state's side effect.
        // Initializing starts the connection. Playing starts the timer from the stream start date.
        // InvalidDatePlaying runs the timer from the selected date with the player paused.
        // ReachedLive only pauses. The result is null when the timer gets no date; callers here
        // ignore it.
        playerManagerSelectionInfo.updateStreamStateUI()
        return playerManagerSelectionInfo.streamState.let {
            when (it) {
                is Initializing -> startPlayback()
                is Playing -> startVideoProgressTimer(playerManagerSelectionInfo.streamStartDate())
                is ReachEndOfLatestRecording,
                is Troubleshoot,
                is StreamError,
                is Stopped -> progressTimer.stop()
                is CameraPropertiesRefreshing -> {
                    // Playback resumes only when new properties reach onPlaybackPropertiesLoaded
                    // and restoreStreamState runs.
                    progressTimer.stop()
                    managerListener.onCameraPropertiesRefreshing(playerManagerSelectionInfo.selectedCamera())
                }
                is InvalidDatePlaying -> {
                    startVideoProgressTimer(playerManagerSelectionInfo.selectedPlayingDate())
                    persistentStreamPlayer.pause()
                }
                is ReachedLive -> {
                    persistentStreamPlayer.pause()
                }

                is Paused -> {
                    // SD recordings are paused in place so onResumeButtonClick can resume them;
                    // other types are stopped and started again later.
                    progressTimer.pause()
                    pauseOrStopPlayback()
                }
                is NoRecordings -> progressTimer.stop()
                else -> {}
            }
        }
    }

    fun startVideoProgressTimer(streamStartDate: Date?): Unit? {
        // Does nothing and returns null when the date is null, so a Playing state with no start
        // date leaves the timer idle.
        return streamStartDate?.let { date ->
            progressTimer.start(date, playerManagerSelectionInfo.recordingIntervals())
        }
    }

    fun onPlayButtonClick() {
        // The selection state decides the next state, for example Initializing, and
        // onStreamStateChanged acts on it.
        playerManagerSelectionInfo.onPlayButtonClick(overlayDatePattern)
        onStreamStateChanged()
    }

    fun onReplayButtonClicked() {
        // Use camera properties renew api as stream is not responding/paused
        if (playerManagerSelectionInfo.streamProperties()?.isTokenExpired() == true || !playerManagerSelectionInfo.isResponding()) {
            postOnUiThread {
                playerManagerSelectionInfo.onCameraPropertiesRefreshing() // Show shimmering/loading
                onStreamStateChanged()
            }
        } else {
            onPlayButtonClick()
        }
    }

    fun onPauseButtonClick() {
        playerManagerSelectionInfo.onPauseButtonClick()
        onStreamStateChanged()
    }

    fun onResumeButtonClick() {
        // Only SD recordings resume the paused player. For other types the player was stopped in
        // Paused, so play builds a new stream from the selected date.
        if (playerManagerSelectionInfo.isRecordingTypeSD()) {
            playerManagerSelectionInfo.onResumeButtonClick()
            resumePlayback()
            onStreamStateChanged()
        } else {
            onPlayButtonClick()
        }
    }

    private fun performInvalidDateUpdates() {
        // Used when the selected date has no recording. It moves to the invalid-date state, where
        // the timer keeps running through the gap.
        playerManagerSelectionInfo.onStreamInvalidDate(overlayDatePattern)
        onStreamStateChanged()
    }

    private fun performReachedLiveUpdates() {
        playerManagerSelectionInfo.onStreamLiveDate(overlayDatePattern)
        onStreamStateChanged()
    }

    fun startPlayback() {
        // Guards run in order, and the first one that fails sets its state and returns: camera not
        // responding, no recordings, invalid current date, live time reached. Only when all pass
        // is a surface view created; the stream itself starts later in surfaceCreated.
        if (!playerManagerSelectionInfo.isResponding()) {
            playerManagerSelectionInfo.onShowTroubleshoot()
            onStreamStateChanged()
            return
        }

        if (!playerManagerSelectionInfo.hasRecording()) {
            playerManagerSelectionInfo.onNoRecordings(overlayDatePattern)
            onStreamStateChanged()
            return
        }

        if (!playerManagerSelectionInfo.isCurrentDateValid()) {
            performInvalidDateUpdates()
            return
        }

        if (playerManagerSelectionInfo.hasReachedLiveTime()) {
            performReachedLiveUpdates()
            return
        }

        synchronousSurfaceView = createSurfaceView()
    }

    private fun pauseOrStopPlayback() {
        if (playerManagerSelectionInfo.isRecordingTypeSD()) {
            pausePlayback()
        } else {
            stopPlayback()
        }
    }

    private fun pausePlayback() {
        persistentStreamPlayer.pause()
    }

    private fun stopPlayback() {
        persistentStreamPlayer.stop()
    }

    private fun resumePlayback() {
        persistentStreamPlayer.resume()
    }

    /**
     * Produces the persisted form of the player, which cacheStream registers with the handoff
     * helper.
     */
    private fun persistPlayer() = persistentStreamPlayer.persist(alarmApplication.context)

    fun onPlaybackSpeedChanged(playbackSpeed: SupportedPlaybackSpeedV2) {
        // Speed changes are ignored when the selection state disallows them. In an error-date
        // state the speed is stored, but no restart is scheduled.
        if (playerManagerSelectionInfo.canUpdatePlaybackSpeed()) {
            playerManagerSelectionInfo.onUpdatePlaybackSpeed(playbackSpeed)
            onUpdateAudioForSelectedSpeed()
            if (!playerManagerSelectionInfo.isErrorDateState()) {
                videoActionsDebouncer.debounce(playerManagerSelectionInfo.isStreamPlayingOrSeeking)
            }
        }
    }

    fun onUpdateAudioForSelectedSpeed() {
        // With audio enabled, the speaker turns off at increased speed and back on at normal
        // speed. With audio muted, the muted setting is passed through unchanged.
        if (playerManagerSelectionInfo.downstreamAudioVolumeEnabled()) {
            updateDownstreamAudio(!playerManagerSelectionInfo.playingAtIncreasedSpeed())
        } else {
            updateDownstreamAudio()
        }
    }

    fun onRewindVideo() {
        // Skip info sets its own direction and step first, and the selection state then receives
        // that direction and the positive step, so both agree before the debounced seek.
        skipSelectionInfo.setSkipDirectionAndTime(SkipDirection.REWIND)
        playerManagerSelectionInfo.setSkipDirectionAndTime(
            skipDirection = skipSelectionInfo.getSkipDirection(),
            time = skipSelectionInfo.getPositiveSkipChange()
        )
        performSeekToNewDate(SeekSource.VideoButtonsSeek)
    }

    fun onForwardVideo() {
        skipSelectionInfo.setSkipDirectionAndTime(SkipDirection.FAST_FORWARD)
        playerManagerSelectionInfo.setSkipDirectionAndTime(
            skipDirection = skipSelectionInfo.getSkipDirection(),
            time = skipSelectionInfo.getPositiveSkipChange()
        )
        performSeekToNewDate(SeekSource.VideoButtonsSeek)
    }

    private fun createSurfaceView(): SynchronousSurfaceView {
        // Each call makes a new view, registers this class as its surface listener and sizes it to
        // the selected aspect ratio before giving it to the listener. The stream starts only once
        // surfaceCreated fires.
        val synchronousSurfaceView =
            playerManagerDependencyProvider.provideSynchronousSurfaceView(alarmApplication.context)
        synchronousSurfaceView.setSurfaceListener(this)
        synchronousSurfaceView.updateAspectRatio(playerManagerSelectionInfo.aspectRatio())
        managerListener.onSynchronousSurfaceViewCreated(synchronousSurfaceView)
        return synchronousSurfaceView
    }


    /**
     * Returns null and starts nothing when streamProperties is null. The stream start date is
     * updated before the player starts, so the Playing state later set in onStreamStart can start
     * the timer from it.
     */
    private fun buildPropertiesAndPlay(
        streamSourceListeners: StreamSourceListeners =
            StreamSourceListeners(
                context = alarmApplication.context,
                streamAdapter = this,
                streamListener = this,
                mainThreadHandler = this
            )
    ) = playerManagerSelectionInfo.streamProperties()
        ?.let { streamProperties ->
            val source = playerManagerDependencyProvider.provideStreamSource(
                streamSourceListeners,
                streamProperties.buildStreamProperties(
                    playerManagerSelectionInfo.selectedPlaybackSpeed(),
                    playerManagerSelectionInfo.selectedCameraIdentifier(),
                    playerManagerSelectionInfo.selectedPlayingDate(),
                    playerManagerSelectionInfo.supportsDownstreamAudio(),
                    !playerManagerSelectionInfo.downstreamAudioVolumeEnabled()
                ),
                playerManagerSelectionInfo.supportsDownstreamAudio()
            )

            playerManagerSelectionInfo.updateStreamStartDate()

            // Calls init then play on the shared player. The source's listeners point back at this
            // class, so stream events return here.
            persistentStreamPlayer.run {
                init(source)
                play()
            }
        }

    fun onMuteButtonClick() {
        // Mute and unmute store the choice, then debounce the speaker change; the button state is
        // refreshed in the sound debouncer.
        playerManagerSelectionInfo.onDownstreamAudioMuteButtonClick()
        updateDownstreamAudio()
    }

    fun onUnMuteButtonClick() {
        playerManagerSelectionInfo.onDownstreamAudioUnMuteButtonClick()
        updateDownstreamAudio()
    }

    fun updateDownstreamAudio(
        downstreamAudioEnabled: Boolean = playerManagerSelectionInfo.downstreamAudioVolumeEnabled()
    ) {
        // Defaults to the stored mute setting. A burst of calls within the short sound debounce
        // collapses to the last value.
        soundDebouncer.debounce(downstreamAudioEnabled)
    }

    fun updateDownstreamAudioButton() {
        // Checks run in priority order: no audio support hides the button whatever the mute
        // setting, increased speed disables it, and only then does the mute setting choose Muted
        // or UnMuted.
        managerListener.onDownstreamAudioButtonStateChanged(
            downstreamAudioButtonState =
                if (!playerManagerSelectionInfo.supportsDownstreamAudio()) {
                    DownstreamAudioButtonState.Hidden
                } else if (playerManagerSelectionInfo.playingAtIncreasedSpeed()) {
                    DownstreamAudioButtonState.Disabled
                } else if (!playerManagerSelectionInfo.downstreamAudioVolumeEnabled()) {
                    DownstreamAudioButtonState.Muted
                } else {
                    DownstreamAudioButtonState.UnMuted
                }
        )
    }
    /***   STREAM LISTENER METHODS   ***/

    override fun onStreamStabilityChanged(source: StreamSource, streamStable: Boolean) {}
    /**
     * These stream events, and the post and postDelayed requests of MainThreadHandler, are
     * ignored; this class posts its own work through uiThreadHandler instead.
     */
    override fun onStreamConnectionTypeChanged(source: StreamSource, streamEndpoint: StreamEndpointEnum) {}

    override fun onStreamAspectRatioChanged(source: StreamSource, aspectRatio: Float) {}
    override fun onStreamStartLoad(source: StreamSource) {}
    override fun onStreamStop(source: StreamSource) {}
    override fun onDidReceiveInvalidNalu(naluIndex: Int) {}
    override fun post(runnable: Runnable?) {}

    override fun postDelayed(runnable: Runnable?, delayMillis: Int) {}

    override fun surfaceCreated() {
        // Handoff path: the UI is brought to the selected date, the state is set to started, and
        // the Playing side effects run before handOffStream binds the existing stream to this
        // class as adapter and listener. Without a handoff, a new source is built and played.
        if (persistentStreamPlayer.isBeingHandedOff()) {
            managerListener.onUpdateVideoPlaybackTime(playerManagerSelectionInfo.selectedDateAsString(overlayDatePattern))
            playerManagerSelectionInfo.selectedPlayingDate()?.also { managerListener.onDateTextChanged(it.time) }
            playerManagerSelectionInfo.onStreamStart()
            onStreamStateChanged()
            persistentStreamPlayer.handOffStream(this, this, null)
        } else {
            buildPropertiesAndPlay()
        }
    }

    override fun surfaceDestroyed() {
        // Reports the current view, which may be null, to the listener; the stream is not stopped
        // here.
        managerListener.onSynchronousSurfaceViewDestroyed(synchronousSurfaceView)
    }

    /**
     * During a configuration change the stream is kept for handoff. Otherwise playback and the timer halt.
     */
    fun onPauseCalled(isChangingConfigurations: Boolean) {
        if(isChangingConfigurations){
            cacheStream()
        } else {
            // Outside a configuration change the connection is stopped while the timer is only
            // paused, so the selected date is kept for a later restore.
            persistentStreamPlayer.stop()
            progressTimer.pause()
        }
    }
    // endregion

    // region StreamListener methods
    override fun onStreamStart(streamSource: StreamSource) {
        // Called from the stream side; the state change is posted to the UI thread, as in the
        // other stream callbacks.
        postOnUiThread {
            playerManagerSelectionInfo.onStreamStart()
            onStreamStateChanged()
        }
    }

    override fun onStreamFailedToConnect(streamSource: StreamSource) {
        postOnUiThread {
            playerManagerSelectionInfo.onStreamError()
            onStreamStateChanged()
        }
    }

    override fun onStreamError(streamSource: StreamSource, gstreamerError: GStreamerError) {
        // With a direct connection, the error switches to VPN, and if the stream was still
        // initializing, playback is retried through onPlayButtonClick instead of reporting an
        // error. When shouldUseDirectConnection is false or null, or the stream had passed
        // initializing, the error state is set.
        if(playerManagerSelectionInfo.shouldUseDirectConnection() == true) {
            playerManagerSelectionInfo.onSwitchToVPN()
            if(playerManagerSelectionInfo.isStreamInitializing) {
                postOnUiThread {
                    onPlayButtonClick() // Switch connection type
                }
                return
            }
        }
        postOnUiThread {
            playerManagerSelectionInfo.onStreamError()
            onStreamStateChanged()
        }
    }

    override fun onStreamEnd(streamSource: StreamSource) {
        // An SD RTSP stream that ends while paused only updates the UI, so the paused state is not
        // replaced by the end state.
        if (playerManagerSelectionInfo.isRecordingTypeSD() && playerManagerSelectionInfo.isStreamingRtsp() && playerManagerSelectionInfo.isStreamPaused) {
            playerManagerSelectionInfo.onPauseStreamEndUIUpdate()
            return
        }

        // In the invalid-date state the player is paused and the timer drives the date, so an end
        // event is ignored.
        if (!playerManagerSelectionInfo.isInvalidDatePlaying) {
            postOnUiThread {
                playerManagerSelectionInfo.onStreamEnd()
                onStreamStateChanged()
            }
        }
    }

    override fun onStreamProgress(streamSource: StreamSource, streamProgressMillis: Long) {
        // Stream progress is forwarded to the timer on the UI thread.
        postOnUiThread { progressTimer.onStreamProgress(streamProgressMillis) }
    }

    override fun onException(streamSource: StreamSource, exception: Exception) {
        postOnUiThread {
            playerManagerSelectionInfo.onStreamError()
            onStreamStateChanged()
        }
    }

    override fun getSurfaceForVideoStream(): Surface? {
        // Null until a surface view exists; the stream asks for it through this method.
        return synchronousSurfaceView?.getSurface()
    }
    // endregion

    // region Util methods
    private fun postOnUiThread(function: () -> Unit) = uiThreadHandler.post(function)


    /***   VIDEO PROGRESS TIMER METHODS   ***/

    override fun onVideoGapStarted(gapStartDate: Long) {
        // The timer reports a gap starting at gapStartDate: the stream is stopped, the date moves
        // to the gap start, and the state becomes InvalidDatePlaying, where the timer keeps
        // running.
        stopPlayback()
        playerManagerSelectionInfo.onUpdateSelectedDate(gapStartDate)
        performInvalidDateUpdates()
    }

    override fun onVideoGapProgress(newDate: Long) {
        // The live check runs before the date update, so a tick that reaches live time switches to
        // ReachedLive and stops the timer.
        if (playerManagerSelectionInfo.hasReachedLiveTime()) {
            performReachedLiveUpdates()
            progressTimer.stop()
            return
        }
        /** no seek checks required for gap timer. seeking in a gap can only occur by restarting at date picker*/
        playerManagerSelectionInfo.onUpdateSelectedDate(newDate)
        // The date is stored immediately, but listener updates are posted to the UI thread.
        postOnUiThread {
            playerManagerSelectionInfo.selectedPlayingDate()?.also {
                managerListener.onStreamGapProgress(it)
                managerListener.onDateTextChanged(it.time)
                playerManagerSelectionInfo.onUpdatePlaybackTime(overlayDatePattern)
            }
        }
    }

    override fun onVideoGapEnded(playingDate: Long) {
        // When a gap ends, playback restarts from the current date unless a seek is pending, in
        // which case the debounced seek restarts it.
        if(playerManagerSelectionInfo.isStreamSeeking){
            return
        }

        onPlayButtonClick()
    }

    override fun onVideoProgress(newDate: Long) {
        // Ticks during a seek are dropped so they do not overwrite the date the user chose. The
        // date is stored before the live check, so reaching live leaves the selected date at that
        // tick.
        if(playerManagerSelectionInfo.isStreamSeeking){
            return
        }
        playerManagerSelectionInfo.onUpdateSelectedDate(newDate)
        if (playerManagerSelectionInfo.hasReachedLiveTime()) {
            performReachedLiveUpdates()
            progressTimer.stop()
            return
        }

        postOnUiThread {
            playerManagerSelectionInfo.selectedPlayingDate()?.also {
                managerListener.onStreamProgress(it)
                managerListener.onDateTextChanged(it.time)
                playerManagerSelectionInfo.onUpdatePlaybackTime(overlayDatePattern)
                playerManagerSelectionInfo.onUpdateCustomOsdLayout(it)
            }
        }
    }

    /***   PLAYER MANAGER LISTENER METHODS   ***/
    fun onNextButtonClicked() = updateNextPreviousButtonTime(playerManagerSelectionInfo.getNextAvailableRecordingDateTime())
    /**
     * These buttons only pass the computed date to the listener; no seek happens in this class
     * here.
     */
    fun onPreviousButtonClicked() = updateNextPreviousButtonTime(playerManagerSelectionInfo.getPreviousAvailableRecordingDateTime())
    fun onGoToLivePreviousButtonClicked() = updateNextPreviousButtonTime(playerManagerSelectionInfo.getGoToLivePreviousTime())

    private fun updateNextPreviousButtonTime(cameraEventDate: Long) {
        managerListener.onNewDateSelected(cameraEventDate)
    }

    fun onSelectedCameraFound(selectedCamera: ContinuousCamera) {
        // Stores the camera details, then tries to take over a stream registered for this camera
        // through the handoff helper.
        playerManagerSelectionInfo.onCameraDetailsFound(selectedCamera)
        handoffPersistentStreamPlayer(playerManagerSelectionInfo.selectedCameraIdentifier())
    }

    fun onStreamHasNoPermissions() {
        playerManagerSelectionInfo.apply {
            onStreamHasNoPermissions()
            // The qualified call ensures this class's onStreamStateChanged runs inside apply, not
            // a same-named member of the selection state.
            this@PlayerManager.onStreamStateChanged()
        }
    }

    /**
     * Guards stop and restore calls, so they act only on a stream that is running.
     */
    private fun isPlayerStreaming() = persistentStreamPlayer.isStreaming()
    // endregion
}
