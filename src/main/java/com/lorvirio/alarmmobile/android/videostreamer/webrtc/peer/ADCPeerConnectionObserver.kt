/*
 * Forwards each locally gathered ICE candidate, and the CONNECTED ICE state, to an ADC listener;
 * with a null listener both do nothing.
 */
package com.lorvirio.alarmmobile.android.videostreamer.webrtc.peer

import com.lorvirio.alarmmobile.android.videostreamer.AlarmVideoLogger

import org.webrtc.IceCandidate
import org.webrtc.PeerConnection

class ADCPeerConnectionObserver(private val listener: ADCPeerConnectionListener?) : CustomPeerConnectionObserver(listener) {

    override fun onIceCandidate(iceCandidate: IceCandidate) {
        AlarmVideoLogger.pd("ADCPeerConnectionObserver: onIceCandidate - iceCandidate: $iceCandidate")
        listener?.onIceCandidateGenerated(iceCandidate)
    }

    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState) {
        // Base handling runs first, and success is signalled only for CONNECTED.
        super.onIceConnectionChange(state)
        if (state == PeerConnection.IceConnectionState.CONNECTED) {
            listener?.onPeerConnectionSucceeded()
        }
    }
}
