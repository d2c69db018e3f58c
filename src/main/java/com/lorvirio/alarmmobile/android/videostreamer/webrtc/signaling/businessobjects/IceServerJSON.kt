/*
 * Holds one ICE server entry from signaling JSON; username and credential default to empty strings
 * when absent.
 */
package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects

import com.squareup.moshi.JsonClass
import org.webrtc.PeerConnection

@JsonClass(generateAdapter = true)
data class IceServerJSON(val urls: List<String>, val username: String = "", val credential: String = "") {

    /**
     * Built once per instance from the constructor values, and always requires secure TLS
     * certificate checks.
     */
    val webRTCIceServer: PeerConnection.IceServer = PeerConnection.IceServer.builder(urls)
            .setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE)
            .setUsername(username)
            .setPassword(credential)
            .createIceServer()

}
