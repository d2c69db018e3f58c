package com.lorvirio.alarmmobile.android.videostreamer

/**
 * Where a stream connects for one route: the stream's address, the address upstream (phone to
 * camera) audio is sent to when the stream has one, and the jitter buffer in milliseconds.
 */
data class EndPointUrl(val streamType: StreamEndpointEnum, val url: String?, val upstreamAudioUrl: String?, val latency: Int) {

    constructor(streamType: StreamEndpointEnum, url: String?, latency: Int) : this(streamType, url, null, latency)
}
