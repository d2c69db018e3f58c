/*
 * Passes each control call on to a VideoStreamerStream by queuing it on an executor, so the caller
 * returns at once and never waits for the stream. With the default single-thread executor, the
 * calls run one at a time in the order they were made, off the caller's thread. stop queues the
 * stream's stop and then shuts the executor down on a separate thread. That thread waits up to
 * five seconds for the queued work and forces termination if it isn't done. stop therefore has to
 * be the last call, because a shut-down executor rejects new tasks.
 */
package com.lorvirio.alarmmobile.android.videostreamer

import com.lorvirio.alarmmobile.android.videostreamer.extensions.submitTask

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlin.concurrent.thread

class SynchronousStreamWrapper @JvmOverloads constructor(
    private val videoStreamerStream: VideoStreamerStream,
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()
) {
    companion object {
        /**
         * Upper bound on how long shutdown waits for queued calls, including the final stop,
         * before it forces termination.
         */
        private const val SHUTDOWN_TIMEOUT_SECONDS = 5L
    }

    fun start() {
        AlarmVideoLogger.d("Calling VideoStreamerStream start in SynchronousStreamWrapper")
        // Returns once the task is queued, not when start has finished, so a failure inside start
        // does not reach this caller.
        executorService.submitTask {
            videoStreamerStream.start()
        }
    }

    fun stop() {
        AlarmVideoLogger.d("Calling VideoStreamerStream stop in SynchronousStreamWrapper")
        // Stop is queued before shutdown begins, and shutdown() still runs tasks already in the
        // queue, so the stream's stop executes after any earlier calls.
        executorService.submitTask { videoStreamerStream.stop() }
        // awaitTermination can block for up to SHUTDOWN_TIMEOUT_SECONDS, so it runs on its own
        // thread and the caller is not held up.
        thread { shutdown() }
    }

    fun pause() {
        AlarmVideoLogger.d("Calling VideoStreamerStream pause in SynchronousStreamWrapper")
        executorService.submitTask { videoStreamerStream.pause() }
    }

    fun resume() {
        AlarmVideoLogger.d("Calling VideoStreamerStream resume in SynchronousStreamWrapper")
        executorService.submitTask { videoStreamerStream.resume() }
    }

    fun setPlaybackRate(playbackRate: Float, position: Long) {
        AlarmVideoLogger.d("Calling VideoStreamerStream setPlaybackRate in SynchronousStreamWrapper with rate: $playbackRate and position: $position")
        // Rate and position are captured when this is called, so later calls cannot change what
        // this queued task uses.
        executorService.submitTask { videoStreamerStream.setPlaybackRate(playbackRate, position) }
    }

    fun setMicrophoneEnabled(enabled: Boolean) {
        AlarmVideoLogger.d("Calling VideoStreamerStream setMicrophoneEnabled in SynchronousStreamWrapper with enabled: $enabled")
        executorService.submitTask { videoStreamerStream.setMicrophoneEnabled(enabled) }
    }

    fun setMicrophoneVolume(volume: Float) {
        AlarmVideoLogger.d("Calling VideoStreamerStream setMicrophoneVolume in SynchronousStreamWrapper with volume: $volume")
        executorService.submitTask { videoStreamerStream.setMicrophoneVolume(volume) }
    }

    fun setSpeakerEnabled(enabled: Boolean) {
        AlarmVideoLogger.d("Calling VideoStreamerStream setSpeakerEnabled in SynchronousStreamWrapper with enabled: $enabled")
        executorService.submitTask { videoStreamerStream.setSpeakerEnabled(enabled) }
    }

    fun setOnlyAudioIn() {
        AlarmVideoLogger.d("Calling VideoStreamerStream setOnlyAudioIn in SynchronousStreamWrapper")
        executorService.submitTask { videoStreamerStream.setOnlyAudioIn() }
    }

    fun setOnlyAudioOut() {
        AlarmVideoLogger.d("Calling VideoStreamerStream setOnlyAudioOut in SynchronousStreamWrapper")
        executorService.submitTask { videoStreamerStream.setOnlyAudioOut() }
    }

    fun pauseAudioPipelines() {
        AlarmVideoLogger.d("Calling VideoStreamerStream pauseAudioPipelines in SynchronousStreamWrapper")
        executorService.submitTask { videoStreamerStream.pauseAudioPipelines() }
    }

    fun resumeAudioPipelines() {
        AlarmVideoLogger.d("Calling VideoStreamerStream resumeAudioPipelines in SynchronousStreamWrapper")
        executorService.submitTask { videoStreamerStream.resumeAudioPipelines() }
    }

    private fun shutdown() {
        try {
            AlarmVideoLogger.d("Calling ExecutorService shutdown...")
            // Refuses new tasks from now on but lets queued and running ones finish.
            executorService.shutdown()
            // Returns false if work is still running after 5 seconds, for example when the
            // stream's stop itself takes longer than that.
            if (!executorService.awaitTermination(SHUTDOWN_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                AlarmVideoLogger.d("ExecutorService did not terminate before the timeout, calling shutdownNow")
                // Interrupts the running task and drops any tasks still waiting, so those queued
                // calls never run.
                executorService.shutdownNow()
            }
        } catch (ex: InterruptedException) {
            // On this path shutdownNow is not called; the executor stays in the state that
            // shutdown() left it in.
            AlarmVideoLogger.w(ex, "InterruptedException thrown when calling awaitTermination")
        }
    }
}
