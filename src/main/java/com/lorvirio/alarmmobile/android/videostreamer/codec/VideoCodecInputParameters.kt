package com.lorvirio.alarmmobile.android.videostreamer.codec

import android.view.Surface

/**
 * Everything a decoder is created from, and the surface it renders to.
 */
data class VideoCodecInputParameters(
    val codecParameters: CodecParameters,
    val resolutionParameters: ResolutionParameters,
    val videoQualityParameters: VideoQualityParameters,
    val surface: Surface?,
)
