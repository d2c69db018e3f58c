package com.lorvirio.alarmmobile.android.videostreamer

/**
 * How a stream reaches its source: through the VPN, directly on the local network, over WebRTC
 * (peer to peer or relayed by a TURN server), or not at all.
 */
enum class StreamEndpointEnum {
    NONE,
    VPN,
    DIRECT,
    WEBRTC,
    WEBRTC_TURN
}
