package com.lorvirio.alarmmobile.android.feature.video.live.util

/**
 * A codec found for a mime type, by name, with how many instances of it the device can run at once.
 */
data class MediaCodecSimpleInfo(
    val codecName: String,
    val maxSuppInstances: Int
)
