package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling

import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

/**
 * Interface for sending messages to a signaling server.
 */
internal interface SignalingServerClient {

    /**
     * Sets the [SignalingServerClientListener] reference for communicating with listeners.
     */
    fun setSignalingServerClientListener(signalingServerClientListener: SignalingServerClientListener)

    /**
     * Starts a connection to a signalling server.
     */
    fun startSignalingWebsocketConnection()

    /**
     * Sends an answer message in response to a remote SDP back to the publisher.
     */
    fun sendSdpAnswer(answer: SessionDescription)

    /**
     * Sends an ICE candidate from this peer to the publisher.
     */
    fun sendIceCandidate(iceCandidate: IceCandidate)

    /**
     * Sends an audio command to control the microphone to the publisher.
     */
    fun sendAudioCommand(mute: Boolean)

    /**
     * Closes the connection to the signalling server.
     */
    fun closeConnection()
}
