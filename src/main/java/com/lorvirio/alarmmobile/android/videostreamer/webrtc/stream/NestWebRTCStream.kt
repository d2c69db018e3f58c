package com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream

import com.lorvirio.alarmmobile.android.videostreamer.webrtc.peer.NestPeerConnectionClient
import org.webrtc.SessionDescription

/**
 * A WebRTC stream negotiated through the web service: the peer connection makes an offer, the
 * listener sends it, and the answer it gets back is set with [setSDPAnswer].
 */
class NestWebRTCStream(
    private val parameters: WebRTCStreamParameters,
    client: NestPeerConnectionClient?
) : WebRTCStream(parameters, client), NestWebRTCStreamSource {

    override fun play() {
        parameters.streamListener.onStreamStartLoad(this)
        peerConnectionClient?.apply {
            setPeerConnectionListener(this@NestWebRTCStream)
            setPeerConnectionIdentifier(parameters.identifier)
            createPeerConnection(parameters.context, parameters.eglBase, supportsUpstreamAudio())
        }
    }

    override fun setSDPAnswer(answer: SessionDescription) {
        (peerConnectionClient as? NestPeerConnectionClient)?.onSDPAnswerReceived(answer)
    }
}
