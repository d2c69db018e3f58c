package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An ICE candidate exchanged with a peer through the signaling server; the sender is filled in by
 * the server on messages it delivers.
 */
@JsonClass(generateAdapter = true)
data class IceCandidateMessage(
    @Json(name = "to") val receiverName: String,
    val ice: IceCandidateJSON,
    @Json(name = "from") val senderName: String? = null
)
