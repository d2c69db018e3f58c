package com.lorvirio.alarmmobile.android.videostreamer

/**
 * The URL a stream connects to for one endpoint type, with the latency (ms) the player buffers.
 */
data class EndPointUrl(val streamType: StreamEndpointEnum, val url: String?, val latency: Int)
