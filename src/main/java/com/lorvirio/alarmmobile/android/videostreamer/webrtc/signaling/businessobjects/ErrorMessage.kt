package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects

import com.squareup.moshi.JsonClass

/**
 * An error message from the signaling server.
 */
@JsonClass(generateAdapter = true)
data class ErrorMessage(val error: String)
