package com.lorvirio.alarmmobile.android.videostreamer

import android.media.MediaCodecList
import android.media.MediaFormat

/**
 * The largest H.264 frame any decoder of this device supports, read once from the media codec
 * list; 0 by 0 when the device has no H.264 decoder.
 */
class CodecCapabilitiesHelper {

    var maxWidth: Int = 0
        private set

    var maxHeight: Int = 0
        private set

    init {
        MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
            .filter { !it.isEncoder && it.supportedTypes.any { type -> type.equals(MediaFormat.MIMETYPE_VIDEO_AVC, ignoreCase = true) } }
            .mapNotNull { it.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).videoCapabilities }
            .forEach { capabilities ->
                maxWidth = maxOf(maxWidth, capabilities.supportedWidths.upper)
                maxHeight = maxOf(maxHeight, capabilities.supportedHeights.upper)
            }
    }
}
