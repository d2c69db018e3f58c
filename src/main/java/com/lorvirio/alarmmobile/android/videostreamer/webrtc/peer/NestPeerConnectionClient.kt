package com.lorvirio.alarmmobile.android.videostreamer.webrtc.peer

import org.webrtc.SessionDescription

/**
 * A peer connection that makes the offer itself and takes the answer the web service returns.
 */
interface NestPeerConnectionClient : PeerConnectionClient {

    fun createSdpOffer()

    fun onSDPAnswerReceived(answer: SessionDescription)
}
