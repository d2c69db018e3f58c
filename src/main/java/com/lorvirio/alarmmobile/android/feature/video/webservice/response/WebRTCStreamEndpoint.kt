/*
 * Groups a signaling server URL, its token, and a camera auth token.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.response

data class WebRTCStreamEndpoint(
    val signalingServerUrl: String,
    val signalingServerToken: String,
    val cameraAuthToken: String,
)
