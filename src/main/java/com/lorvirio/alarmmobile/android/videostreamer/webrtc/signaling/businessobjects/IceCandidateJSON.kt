package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects

import com.squareup.moshi.JsonClass
import org.webrtc.IceCandidate

/**
 * An ICE candidate as the signaling server sends and takes it.
 */
@JsonClass(generateAdapter = true)
data class IceCandidateJSON(val sdpMid: String = "", val sdpMLineIndex: Int, val candidate: String) {

    val webRTCIceCandidate: IceCandidate
        get() = IceCandidate(sdpMid, sdpMLineIndex, candidate)
}
