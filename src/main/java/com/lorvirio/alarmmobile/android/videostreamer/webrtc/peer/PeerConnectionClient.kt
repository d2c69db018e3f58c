package com.lorvirio.alarmmobile.android.videostreamer.webrtc.peer

import android.content.Context
import com.lorvirio.alarmmobile.android.videostreamer.Identifier
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection

/**
 * Interface for accessing a PeerConnectionClient.
 */
interface PeerConnectionClient {

    /**
     * The [PeerConnectionListener] reference for communicating with listeners.
     */
    fun getPeerConnectionListener(): PeerConnectionListener?

    fun setPeerConnectionListener(peerConnectionListener: PeerConnectionListener)

    /**
     * Sets the identifier of the peer connection.
     */
    fun setPeerConnectionIdentifier(identifier: Identifier<*>?)

    /**
     * Unmutes the microphone.
     */
    fun unmuteMicrophone()

    /**
     * Mutes the microphone.
     */
    fun muteMicrophone()

    /**
     * Sets the ICE servers to use for establishing a connection between peers.
     */
    fun setIceServers(iceServers: List<PeerConnection.IceServer>)

    /**
     * Adds the given [IceCandidate]
     */
    fun addIceCandidate(candidate: IceCandidate)

    /**
     * Stops streaming.
     */
    fun stop()

    /**
     * Called when the peer connection is disconnected.
     */
    fun disconnected()

    /**
     * Creates the RTC configuration.
     */
    fun createRtcConfig(): PeerConnection.RTCConfiguration

    /**
     * Creates the peer connection factory.
     */
    fun createPeerConnectionFactory(context: Context, eglBase: EglBase, enableAudio: Boolean)

    /**
     * Creates the peer connection.
     */
    fun createPeerConnection(context: Context, renderer: EglBase, enableAudio: Boolean)
}
