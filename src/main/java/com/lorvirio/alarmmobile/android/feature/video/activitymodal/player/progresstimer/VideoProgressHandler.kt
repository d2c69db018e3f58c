package com.lorvirio.alarmmobile.android.feature.video.activitymodal.player.progresstimer

import android.os.Handler
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider.VideoProgressTimerDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.isValidScrollTime
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.scrubber.secondsToMillis
import java.util.ArrayList
import java.util.Date

/**
 * Handles ticking forward at a given speed multiplier for video playback.
 */
class VideoProgressHandler(
    private var listener: OnVideoTimerProgress? = null,
    private var state: VideoProgressState = VideoProgressState.STOPPED,
    private val dependencyProvider: VideoProgressTimerDependencyProvider = VideoProgressTimerDependencyProvider()
) {
    private val handler: Handler by lazy { dependencyProvider.provideHandler() }

    private var streamStartTime: Long? = null

    private var currentCalculatedTime: Long = 0L

    private val currentRecordingIntervals = ArrayList<ContinuousRecordingEventV2>()

    private var currentSpeedMultiplier: Int = 1

    /**
     * A beat in VALID_TIME_PROGRESS does not reschedule itself, so the beat loop ends there and
     * onStreamProgress drives time until start() is called again.
     */
    private val runnable = Runnable {
        when (state) {
            VideoProgressState.VALID_TIME_PROGRESS -> {
                //Do Nothing, this should be handled by onStreamProgress
            }
            VideoProgressState.INVALID_TIME_PROGRESS -> {
                // Time advances before onTimerBeat, so the gap check looks one step past the time
                // just reported.
                advanceTime()
                onTimerBeat()
                // Rescheduling before notifying the listener keeps the one-second cadence even if
                // the listener calls stop() or pause(), which make the pending beat end the loop.
                scheduleNextBeat()
                listener?.onVideoGapProgress(currentCalculatedTime)
            }
            VideoProgressState.PAUSED -> {}
            // Clears any beat still queued so none survives a stop.
            VideoProgressState.STOPPED -> stop()
        }
    }
    /**
     * True if the progress timer is paused.
     * False otherwise.
     */
    val isPaused
        get() = state == VideoProgressState.PAUSED

    /**
     * True if the progress timer is stopped.
     * False otherwise.
     */
    private val isStopped
        get() = state == VideoProgressState.STOPPED

    /**
     * True if in a valid or invalid time progress state.
     */
    val isProgressing
        get() = state == VideoProgressState.VALID_TIME_PROGRESS || state == VideoProgressState.INVALID_TIME_PROGRESS

    /**
     * Adjusts the stream's live stream start time when the timer is re-started.
     *
     * @param minDate The start time of the stream.
     */
    private fun adjustStreamStartTime(minDate: Date?) {
        streamStartTime = minDate?.time
    }

    /**
     * Starts the timer at user defined time.
     *
     * @param startDate the date to start the timer.
     * @param recordingIntervals recording interval list.
     */
    fun start(startDate: Date, recordingIntervals: ArrayList<ContinuousRecordingEventV2>) {
        // Clears any pending beat first so a restart never runs two beat loops at once.
        stop()
        adjustStreamStartTime(startDate)
        currentCalculatedTime = startDate.time
        currentRecordingIntervals.clear()
        currentRecordingIntervals.addAll(recordingIntervals)
        // setRunningState returns Unit, so also only sequences the first beat after the state is
        // set. A beat is scheduled even in the valid state, where it does nothing.
        setRunningState().also {
            onTimerBeat()
            scheduleNextBeat()
        }
    }

    /**
     * Sets the correct running state if the timer is being started or unpaused.
     */
    private fun setRunningState() {
        if (isPaused || isStopped) {
            // The choice is made from nextTimeValue, one step ahead of the start time, not from
            // the start time itself.
            if (isValidScrollTime(nextTimeValue, currentRecordingIntervals)) {
                toState(VideoProgressState.VALID_TIME_PROGRESS)
            } else {
                toState(VideoProgressState.INVALID_TIME_PROGRESS)
            }
        }
    }

    /**
     * The timer can be 'debounced' when the timer is paused and the user sets a new time to advance past,
     * or if the speed multiplier is updated.
     *
     * @param date The debounced date to save within the timer.
     * @param playbackSpeed The new playback speed multiplier.
     */
    fun onDebounce(date: Long, playbackSpeed: Int) {
        // Neither state nor the beat schedule changes here; the new time and speed take effect on
        // the next beat or stream update.
        currentCalculatedTime = date
        currentSpeedMultiplier = playbackSpeed
    }

    fun toState(newState: VideoProgressState) {
        state = newState
    }

    fun stop() {
        // Passing null removes every pending callback and message on this handler, not only the
        // runnable.
        handler.removeCallbacksAndMessages(null)
        toState(VideoProgressState.STOPPED)
    }

    /**
     * The queued beat is left in place; when it runs in PAUSED it does nothing, which ends the
     * loop.
     */
    fun pause() {
        toState(VideoProgressState.PAUSED)
    }

    fun onTimerBeat() {
        // Only switches between the two progress states; in PAUSED or STOPPED no state change or
        // listener call happens.
        if (isValidScrollTime(nextTimeValue, currentRecordingIntervals)) {
            if (state == VideoProgressState.INVALID_TIME_PROGRESS) {
                toState(VideoProgressState.VALID_TIME_PROGRESS)
                listener?.onVideoGapEnded(nextTimeValue)
            }
        } else {
            if (state == VideoProgressState.VALID_TIME_PROGRESS) {
                toState(VideoProgressState.INVALID_TIME_PROGRESS)
                listener?.onVideoGapStarted(nextTimeValue)
            }
        }
    }

    fun scheduleNextBeat(): Boolean {
        return handler.postDelayed(runnable, ONE_SECOND_MS)
    }

    fun advanceTime() {
        currentCalculatedTime = nextTimeValue
    }

    /**
     * The number of seconds the video has played within its timeline.
     *
     * @param secondsSinceTimelineStart The number of seconds the player has been playing within the timeline.
     */
    fun onStreamProgress(secondsSinceTimelineStart: Long) {
        if (state == VideoProgressState.VALID_TIME_PROGRESS) {
            // With no stream start time, stream progress is ignored.
            streamStartTime?.let {
                currentCalculatedTime =
                    it + secondsToMillis(secondsSinceTimelineStart) * currentSpeedMultiplier

                listener?.onVideoProgress(timeMillis = currentCalculatedTime)

                onTimerBeat()
            }
        }
    }

    val nextTimeValue
        get() = currentCalculatedTime + timeStep

    /**
     * At speed 4 each beat adds 4,000 ms, so time in a gap moves as fast as playback.
     */
    val timeStep
        get() = ONE_SECOND_MS * currentSpeedMultiplier

    interface OnVideoTimerProgress {
        fun onVideoGapStarted(timeMillis: Long)
        fun onVideoGapProgress(timeMillis: Long)
        fun onVideoGapEnded(timeMillis: Long)
        fun onVideoProgress(timeMillis: Long)
    }

    private companion object {
        const val ONE_SECOND_MS = 1_000L
    }
}
