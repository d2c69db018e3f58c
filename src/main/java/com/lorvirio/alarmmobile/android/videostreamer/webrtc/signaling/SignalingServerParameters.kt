package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling

/**
 * Where the signaling server is and the tokens its session needs: the server token completes the
 * WebSocket URL, the camera token starts the session with the camera.
 */
data class SignalingServerParameters(
    val signalingServerUrl: String,
    val signalingServerToken: String,
    val cameraAuthToken: String
)
