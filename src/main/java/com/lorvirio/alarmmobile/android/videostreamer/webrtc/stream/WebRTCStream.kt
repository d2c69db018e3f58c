package com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream

import android.view.Surface
import com.lorvirio.alarmmobile.android.videostreamer.AlarmVideoLogger
import com.lorvirio.alarmmobile.android.videostreamer.DummyPushToTalkListener
import com.lorvirio.alarmmobile.android.videostreamer.DummyStreamListener
import com.lorvirio.alarmmobile.android.videostreamer.EndPointUrl
import com.lorvirio.alarmmobile.android.videostreamer.Identifier
import com.lorvirio.alarmmobile.android.videostreamer.MainThreadHandler
import com.lorvirio.alarmmobile.android.videostreamer.PushToTalkListener
import com.lorvirio.alarmmobile.android.videostreamer.StreamAdapter
import com.lorvirio.alarmmobile.android.videostreamer.StreamEndpointEnum
import com.lorvirio.alarmmobile.android.videostreamer.StreamListener
import com.lorvirio.alarmmobile.android.videostreamer.StreamProperties
import com.lorvirio.alarmmobile.android.videostreamer.VideoStreamerStream
import com.lorvirio.alarmmobile.android.videostreamer.VideoStreamerStreamDelegate
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.peer.PeerConnectionClient
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.peer.PeerConnectionListener
import org.webrtc.AudioTrack
import org.webrtc.MediaStream
import org.webrtc.SessionDescription
import org.webrtc.VideoSink
import org.webrtc.VideoTrack

/**
 * A live stream played over WebRTC: the peer connection client connects it, the remote video goes
 * to the video sink and the remote audio plays unless muted. Subclasses start the connection in
 * [play], each with its own signaling.
 */
abstract class WebRTCStream(
    parameters: WebRTCStreamParameters,
    client: PeerConnectionClient?
) : WebRTCStreamSource, PeerConnectionListener {

    companion object {
        /**
         * WebRTC plays remote audio at volumes from 0 to 10; the stream takes 0 to 1.
         */
        private const val MAX_TRACK_VOLUME = 10.0
    }

    protected var peerConnectionClient: PeerConnectionClient? = client

    private val identifier: Identifier<*> = parameters.identifier
    private val audioParameters = parameters.audioParameters
    private var streamListener: StreamListener = parameters.streamListener
    private var webRTCStreamListener: WebRTCStreamListener = parameters.webRTCStreamListener
    private var pushToTalkListener: PushToTalkListener = parameters.pushToTalkListener
    private var mainThreadHandler: MainThreadHandler = parameters.mainThreadHandler
    private var videoSink: VideoSink? = parameters.videoSink
    private var streamAdapter: StreamAdapter? = null

    private var remoteVideoTrack: VideoTrack? = null
    private var remoteAudioTrack: AudioTrack? = null
    private var remoteVolume = 1.0

    private var isStreaming = false
    private var isBeingHandedOff = false
    private var hasFullDuplexStarted = false

    /**
     * Turns the local microphone track on or off and tells the push-to-talk listener.
     */
    @set:JvmName("applyMicrophoneEnabled")
    protected var microphoneEnabled = false
        set(value) {
            field = value
            if (value) peerConnectionClient?.unmuteMicrophone() else peerConnectionClient?.muteMicrophone()
            pushToTalkListener.onMicrophoneEnabled(value)
        }

    /**
     * Plays or silences the remote audio and tells the push-to-talk listener.
     */
    @set:JvmName("applySpeakerEnabled")
    protected var speakerEnabled = !parameters.audioParameters.isDownstreamAudioMutedOnStart
        set(value) {
            field = value
            remoteAudioTrack?.setEnabled(value)
            pushToTalkListener.onSpeakerEnabled(value)
        }

    // PeerConnectionListener

    /**
     * The remote media arrived: its video goes to the sink, its audio plays unless muted.
     */
    override fun streamDidStartStreaming(stream: MediaStream) {
        mainThreadHandler.post {
            remoteVideoTrack = stream.videoTracks.firstOrNull()?.also { track ->
                videoSink?.let { track.addSink(it) }
            }
            remoteAudioTrack = stream.audioTracks.firstOrNull()?.also { track ->
                track.setEnabled(speakerEnabled)
                track.setVolume(remoteVolume * MAX_TRACK_VOLUME)
            }
            isStreaming = true
            pushToTalkListener.onSpeakerEnabled(speakerEnabled)
            streamListener.onStreamStart(this)
        }
    }

    override fun streamDidFailToConnect() {
        mainThreadHandler.post {
            isStreaming = false
            streamListener.onStreamFailedToConnect(this)
        }
    }

    override fun streamDidStopSuccessfully() {
        mainThreadHandler.post {
            isStreaming = false
            streamListener.onStreamStop(this)
        }
    }

    override fun streamDidDisconnect() {
        mainThreadHandler.post {
            isStreaming = false
            streamListener.onStreamEnd(this)
        }
    }

    override fun onSDPOfferCreated(offerSDP: SessionDescription) {
        mainThreadHandler.post { webRTCStreamListener.onSDPOffer(offerSDP) }
    }

    override fun onPeerConnectionSucceeded() {
        AlarmVideoLogger.pd("WebRTCStream: peer connection succeeded for identifier $identifier")
    }

    override fun onPeerConnectionFailed() = streamDidFailToConnect()

    // WebRTCStreamSource

    override fun setVideoSink(videoSink: VideoSink?) {
        this.videoSink?.let { remoteVideoTrack?.removeSink(it) }
        this.videoSink = videoSink
        videoSink?.let { remoteVideoTrack?.addSink(it) }
    }

    override fun setWebRTCStreamListener(webRTCStreamListener: WebRTCStreamListener) {
        this.webRTCStreamListener = webRTCStreamListener
    }

    /**
     * Sets the remote audio volume, from 0 (silent) to 1 (full).
     */
    override fun setRemoteVolume(volume: Double) {
        remoteVolume = volume
        remoteAudioTrack?.setVolume(volume * MAX_TRACK_VOLUME)
    }

    // StreamSource

    override fun getIdentifier(): Identifier<*> = identifier

    override fun setStreamAdapter(streamAdapter: StreamAdapter?) {
        this.streamAdapter = streamAdapter
    }

    override fun setStreamListener(streamListener: StreamListener?) {
        this.streamListener = streamListener ?: DummyStreamListener()
    }

    override fun setMainThreadHandler(mainThreadHandler: MainThreadHandler) {
        this.mainThreadHandler = mainThreadHandler
    }

    override fun setPushToTalkListener(pushToTalkListener: PushToTalkListener?) {
        this.pushToTalkListener = pushToTalkListener ?: DummyPushToTalkListener()
    }

    override fun handOffStream(
        streamListener: StreamListener,
        streamAdapter: StreamAdapter,
        pushToTalkListener: PushToTalkListener?
    ) {
        isBeingHandedOff = false
        setStreamAdapter(streamAdapter)
        setStreamListener(streamListener)
        setPushToTalkListener(pushToTalkListener)
    }

    override fun unbindListeners(streamAdapter: StreamAdapter?) = unbindListeners(streamAdapter, null)

    /**
     * Detaches the screen: the video stops going to its sink and callbacks go to [streamListener]
     * (or nowhere); the connection stays up for the screen that follows.
     */
    override fun unbindListeners(streamAdapter: StreamAdapter?, streamListener: StreamListener?) {
        setVideoSink(null)
        setStreamListener(streamListener)
        setPushToTalkListener(null)
        setStreamAdapter(streamAdapter)
    }

    /**
     * Freezes the picture and silences the sound; the connection stays up.
     */
    override fun pause() {
        isStreaming = false
        remoteVideoTrack?.setEnabled(false)
        remoteAudioTrack?.setEnabled(false)
    }

    override fun resume() {
        remoteVideoTrack?.setEnabled(true)
        remoteAudioTrack?.setEnabled(speakerEnabled)
        isStreaming = true
    }

    override fun stop() {
        isStreaming = false
        videoSink?.let { remoteVideoTrack?.removeSink(it) }
        remoteVideoTrack = null
        remoteAudioTrack = null
        peerConnectionClient?.stop()
        peerConnectionClient = null
    }

    /**
     * Push to talk held: the microphone sends and the remote audio is silenced.
     */
    override fun record() {
        microphoneEnabled = true
        speakerEnabled = false
    }

    /**
     * Push to talk released: the remote audio plays and the microphone is off.
     */
    override fun playBack() {
        microphoneEnabled = false
        speakerEnabled = true
    }

    /**
     * Live WebRTC video plays at its own pace; a rate can't be set.
     */
    override fun setPlaybackRate(playbackRate: Float, position: Long) {
        AlarmVideoLogger.d("WebRTCStream: setPlaybackRate is not supported by live WebRTC streams")
    }

    override fun isStreaming(): Boolean = isStreaming

    override fun setMicrophoneEnabled(enabled: Boolean) {
        if (supportsFullDuplex() && enabled) {
            hasFullDuplexStarted = true
        }
        microphoneEnabled = enabled
    }

    override fun setSpeakerEnabled(speakerEnabled: Boolean) {
        this.speakerEnabled = speakerEnabled
    }

    /**
     * The local audio track sends at the level the device records; its gain can't be set.
     */
    override fun setMicrophoneVolume(microphoneVolume: Float) {
        AlarmVideoLogger.d("WebRTCStream: setMicrophoneVolume is not supported by WebRTC streams")
    }

    override fun hasFullDuplexStarted(): Boolean = hasFullDuplexStarted

    override fun setIsBeingHandedOff(isBeingHandedOff: Boolean) {
        this.isBeingHandedOff = isBeingHandedOff
    }

    override fun isBeingHandedOff(): Boolean = isBeingHandedOff

    override fun isStreamingDuringHandoff(): Boolean = isBeingHandedOff && isStreaming

    /**
     * WebRTC video is drawn through the video sink, not on a surface.
     */
    override fun setOutputSurface(outputSurface: Surface?) {
        AlarmVideoLogger.d("WebRTCStream: setOutputSurface ignored, video is rendered through the video sink")
    }

    override fun isNull(): Boolean = false

    override fun isMicrophoneEnabled(): Boolean = microphoneEnabled

    override fun isSpeakerEnabled(): Boolean = speakerEnabled

    override fun supportsFullDuplex(): Boolean = audioParameters.supportsFullDuplex

    override fun supportsUpstreamAudio(): Boolean = audioParameters.supportsUpstreamAudio

    override fun supportsDownstreamAudio(): Boolean = audioParameters.supportsDownstreamAudio

    override fun isDownstreamAudioMutedOnStart(): Boolean = audioParameters.isDownstreamAudioMutedOnStart

    override fun getStreamType(): StreamEndpointEnum = StreamEndpointEnum.WEBRTC

    override fun pauseAudioPipelines() {
        remoteAudioTrack?.setEnabled(false)
        if (microphoneEnabled) peerConnectionClient?.muteMicrophone()
    }

    override fun resumeAudioPipelines() {
        remoteAudioTrack?.setEnabled(speakerEnabled)
        if (microphoneEnabled) peerConnectionClient?.unmuteMicrophone()
    }

    // A WebRTC stream has no VPN or direct endpoint and no native video streamer stream.

    override fun createDirectEndpoint(): StreamProperties? {
        AlarmVideoLogger.pe("Invalid use of createDirectEndpoint in ${javaClass.simpleName} identifier = $identifier")
        return null
    }

    override fun createVPNEndpoint(): StreamProperties? {
        AlarmVideoLogger.pe("Invalid use of createVPNEndpoint in ${javaClass.simpleName} identifier = $identifier")
        return null
    }

    override fun canDirectConnectionWork(): Boolean = false

    override fun toVideoStreamerStream(videoStreamerStreamDelegate: VideoStreamerStreamDelegate): VideoStreamerStream? {
        AlarmVideoLogger.pe("Invalid use of toVideoStreamerStream in ${javaClass.simpleName} identifier = $identifier")
        return null
    }

    override fun endPointToUse(): EndPointUrl? {
        AlarmVideoLogger.pe("Invalid use of endPointToUse in ${javaClass.simpleName} identifier = $identifier")
        return null
    }

    override fun getVPNForcedDelay(): Int = 0
}
