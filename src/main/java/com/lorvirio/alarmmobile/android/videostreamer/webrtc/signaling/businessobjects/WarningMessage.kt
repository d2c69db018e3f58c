package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects

import com.squareup.moshi.JsonClass

/**
 * A warning message from the signaling server.
 */
@JsonClass(generateAdapter = true)
data class WarningMessage(val warning: String)
