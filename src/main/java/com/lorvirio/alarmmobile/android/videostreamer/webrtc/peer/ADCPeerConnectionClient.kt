/*
 * Contract for a peer client that answers remote SDP offers and reports whether a TURN relay
 * carries the media.
 */
package com.lorvirio.alarmmobile.android.videostreamer.webrtc.peer

import org.webrtc.SessionDescription

interface ADCPeerConnectionClient : PeerConnectionClient {

    fun onSDPOfferReceived(offer: SessionDescription)

    fun sendSdpAnswer()

    fun saveCandidateTypes()

    fun isUsingTurnConnection(): Boolean
}
