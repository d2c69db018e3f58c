/*
 * Builds and tears down a WebRTC peer connection with optional microphone audio, reporting
 * outcomes to a PeerConnectionListener. The listener and ICE servers must be set first.
 * createPeerConnection builds the factory, then an RTC config from the stored servers, then the
 * connection, whose observer wraps the listener. stop disposes everything in dependency order and
 * nulls the fields, so a new createPeerConnection is needed afterwards. Subclasses reuse the
 * protected fields and CustomSDPObserver, whose failures report streamDidFailToConnect.
 */
package com.lorvirio.alarmmobile.android.videostreamer.webrtc.peer

import android.content.Context

import com.lorvirio.alarmmobile.android.videostreamer.AlarmVideoLogger
import com.lorvirio.alarmmobile.android.videostreamer.Identifier

import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnection.BundlePolicy
import org.webrtc.PeerConnection.IceServer
import org.webrtc.PeerConnection.RTCConfiguration
import org.webrtc.PeerConnection.SdpSemantics
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoDecoderFactory
import org.webrtc.VideoEncoderFactory

/**
 * Peer connection client implementation.
 */
open class BasePeerConnectionClientImpl : PeerConnectionClient {

    companion object {
        private const val OFFER_TO_RECEIVE_AUDIO = "OfferToReceiveAudio"
        private const val OFFER_TO_RECEIVE_VIDEO = "OfferToReceiveVideo"
        private const val AUDIO_TRACK_LABEL = "audioTrack"
        /**
         * Field trial string passed at factory initialization to enable H.264 High Profile.
         */
        private const val WEBRTC_H264_HIGH_PROFILE = "WebRTC-H264HighProfile/Enabled/"

        /**
         * Shared by all instances; asks the remote side to send both audio and video.
         */
        val sdpConstraints = MediaConstraints().apply {
            mandatory.add(MediaConstraints.KeyValuePair(OFFER_TO_RECEIVE_AUDIO, "true"))
            mandatory.add(MediaConstraints.KeyValuePair(OFFER_TO_RECEIVE_VIDEO, "true"))
        }
    }

    protected var identifier: Identifier<*>? = null
    protected var listener: PeerConnectionListener? = null
    protected var peerConnectionFactory: PeerConnectionFactory? = null
    protected var localAudioTrack: AudioTrack? = null
    private var audioSource: AudioSource? = null
    /**
     * Accumulates across setIceServers calls and is read when the RTC config is created.
     */
    private val iceServers: MutableList<IceServer> = ArrayList()

    protected var dataChannel: DataChannel? = null
    protected var peerConnection: PeerConnection? = null

    override fun setPeerConnectionIdentifier(identifier: Identifier<*>?) {
        this.identifier = identifier
    }

    override fun getPeerConnectionListener(): PeerConnectionListener? {
        return listener
    }

    override fun setPeerConnectionListener(peerConnectionListener: PeerConnectionListener) {
        this.listener = peerConnectionListener
    }

    /**
     * Appends without clearing or deduplicating, so passing the same list twice doubles the
     * entries; servers added after createRtcConfig do not reach an existing connection.
     */
    override fun setIceServers(iceServers: List<IceServer>) {
        for (ice in iceServers) {
            this.iceServers.add(ice)
        }
    }

    override fun createPeerConnection(context: Context, renderer: EglBase, enableAudio: Boolean) {
        createPeerConnectionFactory(context, renderer, enableAudio)

        val rtcConfig: RTCConfiguration = createRtcConfig()
        // With no listener set, the observer passed here is null.
        peerConnection = peerConnectionFactory?.createPeerConnection(
                rtcConfig, listener?.let { CustomPeerConnectionObserver(it) })
        if (peerConnection == null) {
            streamFailedToConnect()
            return
        }
        // Adds the microphone track only if audio was enabled in the factory step.
        localAudioTrack?.let { peerConnection?.addTrack(it) }
    }

    override fun createPeerConnectionFactory(context: Context, renderer: EglBase, enableAudio: Boolean) {
        // Global initialization runs on every call, before the factory is built.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context)
                .setFieldTrials(WEBRTC_H264_HIGH_PROFILE)
                .createInitializationOptions())
        val options = PeerConnectionFactory.Options()
        // The two flags enable the Intel VP8 encoder and H.264 High Profile, and both codec
        // factories share the renderer's EGL context.
        val encoderFactory: VideoEncoderFactory = DefaultVideoEncoderFactory(renderer.eglBaseContext, true, true)
        val decoderFactory: VideoDecoderFactory = DefaultVideoDecoderFactory(renderer.eglBaseContext)

        peerConnectionFactory = PeerConnectionFactory.builder()
                .setOptions(options)
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory)
                .createPeerConnectionFactory()
        // On failure the listener is told, and audio is not set up.
        if (peerConnectionFactory == null) {
            streamFailedToConnect()
            return
        }

        // Initialize microphone if requested.
        if (enableAudio) {
            initializeAudio()
        }
    }

    private fun initializeAudio() {
        // The source is kept in a field so stopInternal can dispose it after the track.
        audioSource = peerConnectionFactory?.createAudioSource(MediaConstraints())
        localAudioTrack = peerConnectionFactory?.createAudioTrack(AUDIO_TRACK_LABEL, audioSource)
    }

    /**
     * MAXBUNDLE carries all media over one transport, and UNIFIED_PLAN uses per-track transceivers
     * in SDP.
     */
    override fun createRtcConfig(): RTCConfiguration {
        return RTCConfiguration(iceServers).apply {
            bundlePolicy = BundlePolicy.MAXBUNDLE
            sdpSemantics = SdpSemantics.UNIFIED_PLAN
        }
    }

    /**
     * The listener hears streamDidStopSuccessfully even when stopInternal caught an exception.
     */
    override fun stop() {
        stopInternal()
        listener?.streamDidStopSuccessfully()
    }

    /**
     * Only notifies the listener; no resources are released here.
     */
    override fun disconnected() {
        listener?.streamDidDisconnect()
    }

    /**
     * The order matters. The track is disabled and disposed before its source, the connection is
     * closed before disposal, and the factory goes last because the other objects came from it. If
     * an IllegalStateException is thrown partway, the remaining disposals and null assignments are
     * skipped.
     */
    private fun stopInternal() {
        try {
            localAudioTrack?.let { localAudioTrack ->
                if (localAudioTrack.enabled()) {
                    localAudioTrack.setEnabled(false)
                }
            }
            AlarmVideoLogger.pd("BasePeerConnectionClientImpl - Disposing localAudioTrack for identifier: $identifier")
            localAudioTrack?.dispose()
            audioSource?.dispose()
            AlarmVideoLogger.pd("BasePeerConnectionClientImpl - Disposing dataChannel for identifier: $identifier")
            dataChannel?.dispose()
            peerConnection?.close()
            AlarmVideoLogger.pd("BasePeerConnectionClientImpl - Disposing peerConnection for identifier: $identifier")
            peerConnection?.dispose()
            AlarmVideoLogger.pd("BasePeerConnectionClientImpl - Disposing peerConnectionFactory for identifier: $identifier")
            peerConnectionFactory?.dispose()
            localAudioTrack = null
            audioSource = null
            dataChannel = null
            peerConnection = null
            peerConnectionFactory = null
        } catch (e: IllegalStateException) {
            AlarmVideoLogger.d("BasePeerConnectionClientImpl - Resources have already been disposed for identifier $identifier: ${e.message}")
        }
    }

    private fun streamFailedToConnect() {
        listener?.streamDidFailToConnect()
    }

    /**
     * Muting toggles the track's enabled flag instead of disposing it; without audio, both calls
     * do nothing.
     */
    override fun muteMicrophone() {
        localAudioTrack?.setEnabled(false)
    }

    override fun unmuteMicrophone() {
        localAudioTrack?.setEnabled(true)
    }

    /**
     * Candidates that arrive before the connection exists are dropped.
     */
    override fun addIceCandidate(iceCandidate: IceCandidate) {
        peerConnection?.addIceCandidate(iceCandidate)
    }

    /**
     * Inner, so that failures reach this instance's listener; the success callbacks do nothing
     * unless overridden.
     */
    open inner class CustomSDPObserver : SdpObserver {

        override fun onSetSuccess() {}

        override fun onCreateSuccess(sdp: SessionDescription) {}

        override fun onCreateFailure(message: String) {
            AlarmVideoLogger.pd("Failed to create SDP: $message")
            streamFailedToConnect()
        }

        override fun onSetFailure(message: String) {
            AlarmVideoLogger.pd("Failed to set SDP: $message")
            streamFailedToConnect()
        }
    }
}
