/*
 * Turns WebRTC peer connection callbacks into calls on an optional PeerConnectionListener, and
 * logs every callback it receives. Only three outcomes reach the listener: an added media stream
 * starts streaming, a DISCONNECTED connection state reports a disconnect, and a FAILED ICE or
 * connection state reports a failure. Every other callback only logs. With a null listener, the
 * observer just logs. The class is open, so subclasses can override single callbacks.
 */
package com.lorvirio.alarmmobile.android.videostreamer.webrtc.peer

import com.lorvirio.alarmmobile.android.videostreamer.AlarmVideoLogger
import org.webrtc.CandidatePairChangeEvent
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver

open class CustomPeerConnectionObserver(
    private val listener: PeerConnectionListener?
) : PeerConnection.Observer {

    override fun onIceCandidate(iceCandidate: IceCandidate) {
        // The candidate is logged through pd only and is not passed to the listener.
        AlarmVideoLogger.pd("CustomPeerConnectionObserver: onIceCandidate - iceCandidate: $iceCandidate")
    }

    override fun onAddStream(mediaStream: MediaStream) {
        AlarmVideoLogger.d("CustomPeerConnectionObserver: onAddStream called")
        // This is the only path that reports streaming start; onAddTrack and onTrack only log.
        listener?.streamDidStartStreaming(mediaStream)
    }

    override fun onSignalingChange(state: PeerConnection.SignalingState) {
        AlarmVideoLogger.d("CustomPeerConnectionObserver: onSignalingChange $state")
    }

    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState) {
        AlarmVideoLogger.d("CustomPeerConnectionObserver: onIceConnectionChange - state: $state")
        // Only FAILED is forwarded; an ICE DISCONNECTED state is ignored here and is reported only
        // through onConnectionChange.
        if (state == PeerConnection.IceConnectionState.FAILED) {
            listener?.onPeerConnectionFailed()
        }
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        AlarmVideoLogger.d("CustomPeerConnectionObserver: onIceConnectionReceivingChange $receiving")
    }

    override fun onIceGatheringChange(state: PeerConnection.IceGatheringState) {
        AlarmVideoLogger.d("CustomPeerConnectionObserver: onIceGatheringChange $state")
    }

    override fun onIceCandidatesRemoved(iceCandidates: Array<IceCandidate>) {
        AlarmVideoLogger.d("CustomPeerConnectionObserver: onIceCandidatesRemoved")
    }

    override fun onRemoveStream(mediaStream: MediaStream) {
        AlarmVideoLogger.d("CustomPeerConnectionObserver: onRemoveStream called")
    }

    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
        super.onConnectionChange(newState)
        AlarmVideoLogger.d("onConnectionChange called, new state: $newState")
        // DISCONNECTED and FAILED are separate checks, and only one can match a given state.
        if (newState == PeerConnection.PeerConnectionState.DISCONNECTED) {
            listener?.streamDidDisconnect()
        }
        // One failure can fire both this callback and the ICE FAILED callback, so
        // onPeerConnectionFailed may reach the listener twice.
        if (newState == PeerConnection.PeerConnectionState.FAILED) {
            listener?.onPeerConnectionFailed()
        }
    }

    override fun onDataChannel(dataChannel: DataChannel) {
        AlarmVideoLogger.d("CustomPeerConnectionObserver: onDataChannel")
    }

    override fun onRenegotiationNeeded() {
        AlarmVideoLogger.d("onRenegotiationNeeded called")
    }

    override fun onAddTrack(receiver: RtpReceiver, mediaStreams: Array<out MediaStream>) {
        AlarmVideoLogger.d("onAddTrack called")
    }

    override fun onSelectedCandidatePairChanged(event: CandidatePairChangeEvent?) {
        AlarmVideoLogger.d("onSelectedCandidatePairChanged called")
    }

    override fun onStandardizedIceConnectionChange(state: PeerConnection.IceConnectionState?) {
        AlarmVideoLogger.d("onStandardizedIceConnectionChange called")
    }

    override fun onTrack(transceiver: RtpTransceiver?) {
        AlarmVideoLogger.d("onTrack called")
    }
}
