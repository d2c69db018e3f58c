package com.lorvirio.alarmmobile.android.videostreamer.webrtc.peer

import org.webrtc.MediaStream
import org.webrtc.SessionDescription

/**
 * Interface for listening to events from peer connection.
 */
interface PeerConnectionListener {

    /**
     * Called when stream starts streaming successfully.
     */
    fun streamDidStartStreaming(stream: MediaStream)

    /**
     * Called when an error occurs and stream fails to connect.
     */
    fun streamDidFailToConnect()

    /**
     * Called when stream stops streaming.
     */
    fun streamDidStopSuccessfully()

    /**
     * Called when stream disconnects.
     */
    fun streamDidDisconnect()

    /**
     * Called when an SDP offer message is created.
     */
    fun onSDPOfferCreated(offerSDP: SessionDescription)

    /**
     * Called when a peer connection succeeds.
     */
    fun onPeerConnectionSucceeded()

    /**
     * Called when a peer connection fails.
     */
    fun onPeerConnectionFailed()
}
