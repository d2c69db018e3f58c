package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An SDP offer or answer exchanged with a peer through the signaling server; the sender is filled
 * in by the server on messages it delivers.
 */
@JsonClass(generateAdapter = true)
data class SessionDescriptionMessage(
    @Json(name = "to") val receiverName: String,
    val sdp: SessionDescriptionJSON,
    @Json(name = "from") val senderName: String? = null
)
