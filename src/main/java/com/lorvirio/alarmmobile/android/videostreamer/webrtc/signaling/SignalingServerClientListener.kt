/*
 * Callbacks through which the signaling client reports that the session started, that a remote SDP
 * offer or ICE candidate arrived, or that signaling failed.
 */
package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling

import com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects.SessionStartInfo

import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

interface SignalingServerClientListener {

    fun onSignalingServerSessionStarted(sessionStartInfo: SessionStartInfo)

    fun onSDPOfferReceived(sessionDescription: SessionDescription)

    fun onRemoteIceCandidateReceived(iceCandidate: IceCandidate)

    fun onSignalingFailed()
}
