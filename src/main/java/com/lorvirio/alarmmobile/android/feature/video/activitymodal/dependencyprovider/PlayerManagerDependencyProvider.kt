/*
 * Creates the parts PlayerManager plays video with: the stream player, four debouncers, a progress
 * timer, the surface to draw on, and a native stream source for a set of stream properties. Every
 * method returns a new object except provideUiThreadHandler, which hands back the application
 * itself.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.StreamSourceListeners
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.player.progresstimer.VideoProgressHandler
import com.lorvirio.alarmmobile.android.feature.video.common.view.SynchronousSurfaceView
import com.lorvirio.alarmmobile.android.feature.video.live.model.PersistentStreamPlayer
import com.lorvirio.alarmmobile.android.util.Debouncer
import com.lorvirio.alarmmobile.android.videostreamer.Stream
import com.lorvirio.alarmmobile.android.videostreamer.StreamProperties
import com.lorvirio.alarmmobile.android.videostreamer.StreamSource
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.api.MVPHandler

/**
 * Builds PlayerManager's player, debouncers, progress timer, surface and stream sources.
 */
open class PlayerManagerDependencyProvider {

    fun providePersistentStreamPlayer() = PersistentStreamPlayer()

    /**
     * The application posts to the main thread, so it serves as the debouncers' handler.
     */
    fun provideUiThreadHandler(alarmApplication: AlarmApplication): MVPHandler = alarmApplication

    /**
     * The four debouncer factories differ only in name. Each builds a separate Debouncer from the
     * given handler, listener and delay, so each caller gets its own instance.
     */
    fun provideVideoViewDebouncer(handler: MVPHandler, listener: Debouncer.DebouncerListener<Boolean>, delay: Long) =
        Debouncer(handler, listener, delay)

    fun provideVideoScrubberDebouncer(handler: MVPHandler, listener: Debouncer.DebouncerListener<Boolean>, delay: Long) =
        Debouncer(handler, listener, delay)

    fun provideTimeSkipDebouncer(handler: MVPHandler, listener: Debouncer.DebouncerListener<Boolean>, delay: Long) =
        Debouncer(handler, listener, delay)

    fun provideVideoSoundDebouncer(handler: MVPHandler, listener: Debouncer.DebouncerListener<Boolean>, delay: Long) =
        Debouncer(handler, listener, delay)

    fun provideVideoProgressHandler(listener: VideoProgressHandler.OnVideoTimerProgress) = VideoProgressHandler(listener)

    fun provideSynchronousSurfaceView(context: Context) = SynchronousSurfaceView(context)

    /**
     * Creates the native stream for the properties; without downstream audio the speaker is off.
     */
    fun provideStreamSource(listeners: StreamSourceListeners, streamProperties: StreamProperties,
                            supportsDownstreamAudio: Boolean): StreamSource =
        Stream.createStream(listeners.context, streamProperties, listeners.streamListener,
            listeners.streamAdapter, null, null).also { stream ->
            stream.setMainThreadHandler(listeners.mainThreadHandler)
            // The main-thread handler is set before anything else is done to the stream. The
            // speaker is only ever switched off here; with downstream audio it stays as the stream
            // set it up.
            if (!supportsDownstreamAudio) {
                stream.setSpeakerEnabled(false)
            }
        }
}
