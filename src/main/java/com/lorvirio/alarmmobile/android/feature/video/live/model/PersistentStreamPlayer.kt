/*
 * Wraps one stream source behind the StreamSource interface so that a running stream can pass from
 * one screen to another without stopping. Every StreamSource call is forwarded to the current
 * source, which is a null source until init sets a real one. persist moves the source into a fresh
 * player, marks it as handed off and empties this player, so the screen that let go can no longer
 * stop or change the stream through it. A player may itself be given a player as its source; the
 * MJPEG and WebRTC subclasses walk such chains to reach the real stream.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.model

import android.content.Context
import android.view.Surface
import com.lorvirio.alarmmobile.android.videostreamer.EndPointUrl
import com.lorvirio.alarmmobile.android.videostreamer.Identifier
import com.lorvirio.alarmmobile.android.videostreamer.MainThreadHandler
import com.lorvirio.alarmmobile.android.videostreamer.NullStreamSource
import com.lorvirio.alarmmobile.android.videostreamer.PushToTalkListener
import com.lorvirio.alarmmobile.android.videostreamer.StreamAdapter
import com.lorvirio.alarmmobile.android.videostreamer.StreamEndpointEnum
import com.lorvirio.alarmmobile.android.videostreamer.StreamListener
import com.lorvirio.alarmmobile.android.videostreamer.StreamProperties
import com.lorvirio.alarmmobile.android.videostreamer.StreamSource
import com.lorvirio.alarmmobile.android.videostreamer.VideoStreamerStream
import com.lorvirio.alarmmobile.android.videostreamer.VideoStreamerStreamDelegate

/**
 * The stream a screen plays, kept so it can outlive the screen: the player holds one stream source
 * (a null source until [init]) and forwards every call to it. [persist] hands the running source to
 * a new player that another screen can take over, without stopping it.
 */
open class PersistentStreamPlayer : StreamSource {

    /**
     * Never null: the default null source lets every forwarded call run before init without a null
     * check.
     */
    private var streamSource: StreamSource = NullStreamSource()

    /**
     * Replaces the reference without stopping or unbinding the old source.
     */
    fun init(streamSource: StreamSource) {
        this.streamSource = streamSource
    }

    fun getStreamSource(): StreamSource = streamSource

    /**
     * Moves the source to a new player marked as being handed off; this player goes back to the null
     * source. A [streamListener] given here (e.g. one that ends a full duplex session) listens to the
     * stream until another screen binds its own.
     */
    @JvmOverloads
    fun persist(context: Context, streamListener: StreamListener? = null): PersistentStreamPlayer {
        val persisted = PersistentStreamPlayer()
        persisted.init(streamSource)
        // The handoff flag is forwarded to the source itself, so it travels with the stream, and
        // any player wrapping that source reports it through isBeingHandedOff.
        persisted.setIsBeingHandedOff(true)
        // The listener is set on the new player, which forwards it to the source; with no listener
        // given, the source keeps whatever listener it already had.
        streamListener?.let { persisted.setStreamListener(it) }
        // Emptied after the move, so a later stop or pause from the old screen reaches the null
        // source and not the handed-over stream.
        streamSource = NullStreamSource()
        return persisted
    }

    /**
     * Nullable: StreamHandoffHelper skips registering a player whose identifier is null.
     */
    override fun getIdentifier(): Identifier<*>? = streamSource.identifier

    override fun setStreamAdapter(streamAdapter: StreamAdapter?) = streamSource.setStreamAdapter(streamAdapter)

    override fun setStreamListener(streamListener: StreamListener?) = streamSource.setStreamListener(streamListener)

    override fun setMainThreadHandler(mainThreadHandler: MainThreadHandler?) = streamSource.setMainThreadHandler(mainThreadHandler)

    /**
     * Forwarded to the source like every other call; it does not move the source between players
     * the way persist does.
     */
    override fun handOffStream(streamListener: StreamListener?, streamAdapter: StreamAdapter?, pushToTalkListener: PushToTalkListener?) =
        streamSource.handOffStream(streamListener, streamAdapter, pushToTalkListener)

    override fun unbindListeners(streamAdapter: StreamAdapter?) = streamSource.unbindListeners(streamAdapter)

    override fun unbindListeners(streamAdapter: StreamAdapter?, streamListener: StreamListener?) =
        streamSource.unbindListeners(streamAdapter, streamListener)

    override fun play() = streamSource.play()

    override fun pause() = streamSource.pause()

    override fun resume() = streamSource.resume()

    override fun stop() = streamSource.stop()

    override fun playBack() = streamSource.playBack()

    override fun record() = streamSource.record()

    override fun setPlaybackRate(playbackRate: Float, position: Long) = streamSource.setPlaybackRate(playbackRate, position)

    override fun isStreaming(): Boolean = streamSource.isStreaming

    override fun setMicrophoneEnabled(enabled: Boolean) = streamSource.setMicrophoneEnabled(enabled)

    override fun setSpeakerEnabled(speakerEnabled: Boolean) = streamSource.setSpeakerEnabled(speakerEnabled)

    override fun setMicrophoneVolume(microphoneVolume: Float) = streamSource.setMicrophoneVolume(microphoneVolume)

    override fun hasFullDuplexStarted(): Boolean = streamSource.hasFullDuplexStarted()

    override fun setIsBeingHandedOff(isBeingHandedOff: Boolean) = streamSource.setIsBeingHandedOff(isBeingHandedOff)

    override fun setPushToTalkListener(pushToTalkListener: PushToTalkListener?) = streamSource.setPushToTalkListener(pushToTalkListener)

    /**
     * Read from the source, so a player emptied by persist answers for its null source, not for
     * the stream it gave away.
     */
    override fun isBeingHandedOff(): Boolean = streamSource.isBeingHandedOff

    override fun isStreamingDuringHandoff(): Boolean = streamSource.isStreamingDuringHandoff

    override fun setOutputSurface(outputSurface: Surface?) = streamSource.setOutputSurface(outputSurface)

    override fun isNull(): Boolean = streamSource.isNull

    override fun isMicrophoneEnabled(): Boolean = streamSource.isMicrophoneEnabled

    override fun supportsFullDuplex(): Boolean = streamSource.supportsFullDuplex()

    override fun isSpeakerEnabled(): Boolean = streamSource.isSpeakerEnabled

    override fun supportsUpstreamAudio(): Boolean = streamSource.supportsUpstreamAudio()

    override fun isDownstreamAudioMutedOnStart(): Boolean = streamSource.isDownstreamAudioMutedOnStart

    override fun supportsDownstreamAudio(): Boolean = streamSource.supportsDownstreamAudio()

    override fun getStreamType(): StreamEndpointEnum? = streamSource.streamType

    override fun pauseAudioPipelines() = streamSource.pauseAudioPipelines()

    override fun resumeAudioPipelines() = streamSource.resumeAudioPipelines()

    override fun createDirectEndpoint(): StreamProperties? = streamSource.createDirectEndpoint()

    override fun createVPNEndpoint(): StreamProperties? = streamSource.createVPNEndpoint()

    override fun canDirectConnectionWork(): Boolean = streamSource.canDirectConnectionWork()

    override fun toVideoStreamerStream(videoStreamerStreamDelegate: VideoStreamerStreamDelegate?): VideoStreamerStream? =
        streamSource.toVideoStreamerStream(videoStreamerStreamDelegate)

    override fun endPointToUse(): EndPointUrl? = streamSource.endPointToUse()

    override fun getVPNForcedDelay(): Int = streamSource.vpnForcedDelay
}
