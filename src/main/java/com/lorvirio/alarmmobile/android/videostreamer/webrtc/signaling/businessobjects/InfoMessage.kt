package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects

import com.squareup.moshi.JsonClass

/**
 * An info message from the signaling server.
 */
@JsonClass(generateAdapter = true)
data class InfoMessage(val info: String)
