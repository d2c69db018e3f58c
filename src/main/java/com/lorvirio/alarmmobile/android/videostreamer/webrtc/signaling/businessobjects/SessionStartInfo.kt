/*
 * Holds the publisher peer id and ICE server list delivered when a signaling session starts,
 * mapping each server once into a WebRTC ICE server.
 */
package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.webrtc.PeerConnection

@JsonClass(generateAdapter = true)
data class SessionStartInfo(
        @Json(name = "publisher_peer_id") val publisherPeerId: String,
        val iceServers: List<IceServerJSON>) {

    val webRTCIceServers: List<PeerConnection.IceServer> = iceServers.map { it.webRTCIceServer }
}
