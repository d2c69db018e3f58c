package com.lorvirio.alarmmobile.android.videostreamer

/**
 * SRTP ciphers the video streamer supports.
 */
enum class EncryptionCipherType {
    NULL_CIPHER,
    AES_CM_128,
    AES_CM_256
}
