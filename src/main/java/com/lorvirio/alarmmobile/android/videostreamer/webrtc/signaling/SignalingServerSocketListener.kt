package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling

/**
 * Receives what happens on the signaling server's socket.
 */
interface SignalingServerSocketListener {

    fun onSocketConnectionOpened()

    fun onMessage(message: String)

    fun onSocketConnectionFailed(error: Exception)
}
