package com.lorvirio.alarmmobile.android.videostreamer.webrtc.peer

import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

/**
 * The peer connection events a stream signaled through the app's signaling server also receives:
 * the answer to send back, the local ICE candidates to pass on, and the candidate types once the
 * connection is up.
 */
interface ADCPeerConnectionListener : PeerConnectionListener {

    fun onSDPAnswerCreated(answer: SessionDescription)

    fun onIceCandidateGenerated(iceCandidate: IceCandidate)

    fun onPeerConnectionCandidateTypesSaved()
}
