package com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream

/**
 * The audio a WebRTC stream's camera supports, and whether its sound starts muted.
 */
data class WebRTCAudioParameters(
    val supportsDownstreamAudio: Boolean,
    val supportsUpstreamAudio: Boolean,
    val supportsFullDuplex: Boolean,
    val isDownstreamAudioMutedOnStart: Boolean
)
