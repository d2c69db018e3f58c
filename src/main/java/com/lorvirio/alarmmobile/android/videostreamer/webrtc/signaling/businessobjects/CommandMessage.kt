package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A command (e.g. mute the audio) sent through the signaling server to the publisher peer.
 */
@JsonClass(generateAdapter = true)
data class CommandMessage(
    @Json(name = "to") val receiverName: String,
    @Json(name = "adc_cmd") val command: String,
    @Json(name = "from") val senderName: String
)
