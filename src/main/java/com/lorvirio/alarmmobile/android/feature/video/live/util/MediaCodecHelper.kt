/*
 * Works out how many decoder instances the device can run at once for a MIME type, which defaults
 * to H.264/AVC. It first creates a decoder by type and reads that decoder's own capability limit.
 * If that throws, it scans every regular codec that lists the type and takes the smallest limit
 * found, using 0 when none does. Every failure is logged rather than thrown to the caller.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.util

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat

import com.lorvirio.alarmmobile.core.util.BaseLogger

import java.io.IOException

/**
 * Name of the placeholder entry, compared in fallbackFindCodec to tell "nothing found" apart from
 * a real codec.
 */
private const val FALLBACK_NAME = "Fallback"

fun getMaxSupportedInstances(mimeType: String = MediaFormat.MIMETYPE_VIDEO_AVC): Int {
    return try {
        val codecInfo = MediaCodec.createDecoderByType(mimeType)
        // The decoder is released in finally even when reading capabilities throws, because it is
        // created only to be queried.
        val capabilities = try { codecInfo.codecInfo.getCapabilitiesForType(mimeType) } finally { codecInfo.release() }

        capabilities.getMaxSupportedInstances()
    } catch (iae: IllegalArgumentException) {
        BaseLogger.w("Failed to retrieve codec capabilities for type: $mimeType")
        fallbackFindCodec(mimeType)
    } catch (io: IOException) {
        BaseLogger.w("Failed to create Codec for name: $mimeType")
        fallbackFindCodec(mimeType)
    }
}

private fun fallbackFindCodec(mimeType: String): Int {
    val simpleCodecInfo = findCodecInfo(mimeType)
    if (simpleCodecInfo.codecName == FALLBACK_NAME) {
        BaseLogger.e("Could not found any MediaCodecs for mimeType: $mimeType")
    } else {
        BaseLogger.w("Falling back to manually found codec of type: ${simpleCodecInfo.codecName} with maxSupportedInstances: ${simpleCodecInfo.maxSuppInstances}")
    }

    return simpleCodecInfo.maxSuppInstances
}

private fun findCodecInfo(mimeType: String): MediaCodecSimpleInfo {

    // Each codec contributes one entry per matching type whose capabilities could be read; codecs
    // without the type contribute nothing.
    val codecMimeTypeMaxInstances = MediaCodecList(MediaCodecList.REGULAR_CODECS)
        .codecInfos
        .flatMap { getMaxSupportedInstances(it, mimeType) }

    /*
     No codec was found for the mimeType,
     so a placeholder entry with zero instances is used
     */
    return findMin(codecMimeTypeMaxInstances.ifEmpty {
        listOf(MediaCodecSimpleInfo(FALLBACK_NAME, 0))
    })
}

/**
 * Returns the entry with the lowest limit, for example 4 from entries of 16 and 4; with a strict
 * less-than, a tie keeps the earlier entry. The list must not be empty, which findCodecInfo
 * ensures.
 */
private fun findMin(codecs: List<MediaCodecSimpleInfo>): MediaCodecSimpleInfo {
    var minimumSoFar = codecs[0]
    for (codec in codecs) {
        if (codec.maxSuppInstances < minimumSoFar.maxSuppInstances) {
            minimumSoFar = codec
        }
    }
    return minimumSoFar
}

private fun getMaxSupportedInstances(info: MediaCodecInfo, mimeType: String): List<MediaCodecSimpleInfo> {

    // The type comparison ignores case, so "VIDEO/AVC" matches "video/avc".
    val supportedTypes = info.supportedTypes.filter { it.equals(mimeType, ignoreCase = true) }

    val maxSupportedInstances = supportedTypes
        .mapNotNull {
            try {
                // A type whose capabilities throw is logged and skipped instead of failing the
                // scan.
                info.getCapabilitiesForType(it)
            } catch (iae: IllegalArgumentException) {
                BaseLogger.i("Failed to get capabilities for codec:${info.name} and mimeType:$mimeType")
                null
            }
        }

    return maxSupportedInstances.map {
        MediaCodecSimpleInfo(
            info.name,
            it.getMaxSupportedInstances()
        )
    }
}
