package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects

import com.squareup.moshi.JsonClass
import org.webrtc.SessionDescription

/**
 * An SDP offer or answer as the signaling server sends and takes it.
 */
@JsonClass(generateAdapter = true)
data class SessionDescriptionJSON(val type: String, var sdp: String) {

    /**
     * The description for the peer connection; null when the type is none WebRTC knows.
     */
    val webRTCSessionDescription: SessionDescription?
        get() = SessionDescription.Type.values()
            .firstOrNull { it.canonicalForm() == type }
            ?.let { SessionDescription(it, sdp) }

    /**
     * Replaces every H.264 profile-level-id in the SDP with [profileLevelId] (e.g. "42e01f",
     * constrained baseline 3.1), so the decoder accepts the offer.
     */
    fun manipulateProfileLevelId(profileLevelId: String) {
        sdp = PROFILE_LEVEL_ID.replace(sdp, "profile-level-id=$profileLevelId")
    }

    private companion object {
        val PROFILE_LEVEL_ID = Regex("profile-level-id=[0-9a-fA-F]{6}")
    }
}
