/*
 * Helpers that check and log a codec's capabilities without throwing. One compares a requested
 * size, frame rate and bit rate with the codec's video capabilities for a MIME type. It returns
 * false with a warning at the first mismatch. The other runs on API level S and later, and only
 * when debug logging is on. It prints the name and type of each vendor parameter the codec
 * reports. Both turn an IllegalStateException into a warning.
 */
package com.lorvirio.alarmmobile.android.videostreamer.codec

import android.media.MediaCodec
import android.os.Build
import androidx.annotation.RequiresApi
import com.lorvirio.alarmmobile.android.videostreamer.AlarmVideoLogger

internal fun MediaCodec.isVideoSupported(
    width: Int,
    height: Int,
    frameRate: Int,
    bitRate: Int,
    mimeType: String,
): Boolean {
    try {
        val videoCapabilities = codecInfo.getCapabilitiesForType(mimeType).videoCapabilities
        // Size and frame rate are checked together, so a supported size at an unsupported frame
        // rate still fails here.
        if (!videoCapabilities.areSizeAndRateSupported(width, height, frameRate.toDouble())) {
            AlarmVideoLogger.w("Video size (width: $width height: $height) and frame rate $frameRate are not supported")
            return false
        }
        if (!videoCapabilities.bitrateRange.contains(bitRate)) {
            AlarmVideoLogger.w("Video bitrate $bitRate is not supported")
            return false
        }
        return true
    } catch (e: IllegalStateException) {
        AlarmVideoLogger.w("Caught IllegalStateException in MediaCodecExtensions.isVideoSupported")
        return false
    }
}

@RequiresApi(Build.VERSION_CODES.S)
internal fun MediaCodec.logSupportedVendorParameters() {
    try {
        if (AlarmVideoLogger.isDebug()) {
            val supportedVendorParameters: List<String> = this.supportedVendorParameters
            if (supportedVendorParameters.isNotEmpty()) {
                AlarmVideoLogger.d("Supported vendor parameters")
                supportedVendorParameters.filterNotNull().filter { it.isNotEmpty() }.forEach {
                    // A parameter with no descriptor is logged with null for both name and type.
                    val parameterDescriptor = getParameterDescriptor(it)
                    val name = parameterDescriptor?.name
                    val type = parameterDescriptor?.type
                    AlarmVideoLogger.d("Parameter Name: $name Parameter Type: $type")
                }
            }
        }
    } catch (e: IllegalStateException) {
        AlarmVideoLogger.w("Caught IllegalStateException in MediaCodecExtensions.logSupportedVendorParameters")
    }
}
