/*
 * Drives a WebRTC stream negotiated through a signaling server client and carried by a peer
 * connection client, and listens to both. play registers this stream as listener and opens the
 * signaling websocket. A session start supplies the ICE servers for creating the peer connection.
 * Remote offers and candidates go to the peer client, and its answer and local candidates go back
 * through signaling. A TURN connection gets a disconnect timer, and stop cancels that timer, the
 * volume callback and the signaling connection.
 */
package com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream

import android.content.Context
import android.media.AudioManager
import android.media.MediaRouter
import android.os.Handler
import com.lorvirio.alarmmobile.android.videostreamer.AlarmVideoLogger
import com.lorvirio.alarmmobile.android.videostreamer.StreamEndpointEnum
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.peer.ADCPeerConnectionClient
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.peer.ADCPeerConnectionListener
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.SignalingServerClient
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.SignalingServerClientListener
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects.SessionStartInfo
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

internal class ADCWebRTCStream(
        private val parameters: WebRTCStreamParameters,
        client: ADCPeerConnectionClient?,
        private var signalingServerClient: SignalingServerClient?,
        private val handler: Handler):
        WebRTCStream(parameters, client),
        SignalingServerClientListener,
        ADCPeerConnectionListener {

    companion object {
        /** Timeout for TURN connections in ms */
        private const val TURN_TIMEOUT_MS: Long = 15 * 60 * 1000L
    }

    /** The runnable object for timeing out TURN connections */
    private val timeoutRunnable = Runnable { super.streamDidDisconnect() }

    private val mediaRouter = parameters.context.getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter

    private val maxVolume = (parameters.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    private val mediaRouterCallback = MediaRouterCallback(maxVolume, this)

    init {
        // Registered at construction rather than in play, so route volume changes reach the stream
        // until stop removes this callback.
        mediaRouter.addCallback(MediaRouter.ROUTE_TYPE_USER, mediaRouterCallback, MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS)
    }

    override fun play() {
        parameters.streamListener.onStreamStartLoad(this)
        // Listener and identifier are set before the websocket opens, so the session start and
        // later peer events are routed back to this stream.
        peerConnectionClient?.setPeerConnectionListener(this)
        peerConnectionClient?.setPeerConnectionIdentifier(parameters.identifier)
        signalingServerClient?.apply {
            setSignalingServerClientListener(this@ADCWebRTCStream)
            startSignalingWebsocketConnection()
        }
    }

    override fun onSignalingServerSessionStarted(sessionStartInfo: SessionStartInfo) {
        peerConnectionClient?.apply {
            // The session's ICE servers are handed to the client first, so the peer connection it
            // creates next uses the servers from this session.
            setIceServers(sessionStartInfo.webRTCIceServers)
            createPeerConnection(parameters.context, parameters.eglBase, supportsUpstreamAudio())
        }
    }

    /**
     * The offer is forwarded only if the client is an ADCPeerConnectionClient; any other client
     * ignores it.
     */
    override fun onSDPOfferReceived(offer: SessionDescription) {
        (peerConnectionClient as? ADCPeerConnectionClient)?.onSDPOfferReceived(offer)
    }

    override fun onRemoteIceCandidateReceived(iceCandidate: IceCandidate) {
        peerConnectionClient?.addIceCandidate(iceCandidate)
    }

    override fun onSignalingFailed() = super.streamDidFailToConnect()

    /**
     * Once stop has cleared signalingServerClient, the elvis yields Unit, so answers and
     * candidates that arrive late are silently dropped.
     */
    override fun onSDPAnswerCreated(answer: SessionDescription) = signalingServerClient?.sendSdpAnswer(answer) ?: Unit

    override fun onIceCandidateGenerated(iceCandidate: IceCandidate) = signalingServerClient?.sendIceCandidate(iceCandidate) ?: Unit

    override fun onPeerConnectionSucceeded() {
        (peerConnectionClient as? ADCPeerConnectionClient)?.saveCandidateTypes()
    }

    override fun onPeerConnectionCandidateTypesSaved() {
        // Only a TURN connection is timed out. After 900,000 ms the runnable reports a disconnect
        // through the base class, unless stop removes it first.
        if ((peerConnectionClient as? ADCPeerConnectionClient)?.isUsingTurnConnection() == true) {
            handler.postDelayed(timeoutRunnable, TURN_TIMEOUT_MS)
        }
    }

    override fun record() {
        // record sends false and playBack sends true. Each also flips the local microphone and
        // speaker, so only one audio direction is active at a time.
        signalingServerClient?.sendAudioCommand(false)
        microphoneEnabled = true
        speakerEnabled = false
    }

    override fun playBack() {
        signalingServerClient?.sendAudioCommand(true)
        microphoneEnabled = false
        speakerEnabled = true
    }

    override fun stop() {
        // The pending TURN timeout is removed so it cannot report a disconnect after stopping.
        // Nulling the signaling client makes later listener callbacks no-ops.
        super.stop()
        handler.removeCallbacks(timeoutRunnable)
        mediaRouter.removeCallback(mediaRouterCallback)
        signalingServerClient?.closeConnection()
        signalingServerClient = null
    }

    class MediaRouterCallback(private val maxVolume: Int, private val webRTCStreamSource: WebRTCStreamSource): MediaRouter.Callback() {

        override fun onRouteAdded(router: MediaRouter, info: MediaRouter.RouteInfo) = Unit

        override fun onRouteChanged(router: MediaRouter, info: MediaRouter.RouteInfo) = Unit

        override fun onRouteGrouped(router: MediaRouter, info: MediaRouter.RouteInfo, group: MediaRouter.RouteGroup, index: Int) = Unit

        override fun onRouteRemoved(router: MediaRouter, info: MediaRouter.RouteInfo) = Unit

        override fun onRouteSelected(router: MediaRouter, type: Int, info: MediaRouter.RouteInfo) = Unit

        override fun onRouteUnselected(router: MediaRouter, type: Int, info: MediaRouter.RouteInfo) = Unit

        override fun onRouteUngrouped(router: MediaRouter?, info: MediaRouter.RouteInfo?, group: MediaRouter.RouteGroup?) = Unit

        override fun onRouteVolumeChanged(router: MediaRouter, info: MediaRouter.RouteInfo) {
            // A max of zero would mean dividing by zero, so such events are skipped. For example,
            // route volume 5 with max 15 sets remote volume to 5.0 / 15 ≈ 0.33.
            if (maxVolume > 0) {
                webRTCStreamSource.setRemoteVolume(info.volume.toDouble() / maxVolume)
                AlarmVideoLogger.d("ADCWebRTCStream, volume changed - setting volume to: ${info.volume} out of $maxVolume")
            }
        }
    }

    /**
     * Reports TURN only when the client is an ADCPeerConnectionClient that says it is using TURN;
     * otherwise the type is plain WEBRTC.
     */
    override fun getStreamType(): StreamEndpointEnum =
            if ((peerConnectionClient as? ADCPeerConnectionClient)?.isUsingTurnConnection() == true) {
                StreamEndpointEnum.WEBRTC_TURN
            } else {
                StreamEndpointEnum.WEBRTC
            }
}
