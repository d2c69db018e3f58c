package com.lorvirio.alarmmobile.android.videostreamer.codec

/**
 * The frame rate (fps) and bit rate (bits/s) the decoder is configured for.
 */
data class VideoQualityParameters(val frameRate: Int = 30, val bitRate: Int = 2_000_000)
