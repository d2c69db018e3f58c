package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling

/**
 * The text socket to the signaling server.
 */
interface SocketWrapper {

    fun setSocketListener(signalingServerSocketListener: SignalingServerSocketListener)

    fun establishConnection(url: String)

    fun send(message: String)

    fun closeConnection()
}
