package com.lorvirio.alarmmobile.android.videostreamer.codec

/**
 * The video size the decoder is configured for; defaults to 1280x720.
 */
data class ResolutionParameters(val width: Int = 1280, val height: Int = 720)
