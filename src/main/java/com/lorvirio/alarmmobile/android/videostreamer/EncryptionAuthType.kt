package com.lorvirio.alarmmobile.android.videostreamer

/**
 * SRTP authentication the video streamer supports.
 */
enum class EncryptionAuthType {
    NULL_AUTH,
    HMAC_SHA1_32,
    HMAC_SHA1_80
}
