/*
 * Builds a decoder from the caller's input parameters and wraps it in
 * DefaultSynchronousMediaCodec. The codec is chosen by MIME type, or by name from the platform
 * codec list when a software codec is requested. Capability checks are then logged, and a
 * MediaFormat is built from the resolution and quality parameters. The wrapper submits configure
 * with that format and surface to its single-thread executor when it is constructed. Because
 * startMediaCodec queues onto the same executor, it runs after configuration.
 */
package com.lorvirio.alarmmobile.android.videostreamer.codec

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build
import androidx.annotation.RequiresApi
import com.lorvirio.alarmmobile.android.videostreamer.AlarmVideoLogger

internal class MediaCodecFactory(
    private val videoCodecInputParameters: VideoCodecInputParameters,
    private val mediaCodecListener: MediaCodecListener,
) {
    /**
     * Passing an earlier codec's name as codecNameToIgnore keeps the software lookup from choosing
     * it again; it has no effect when isSoftwareCodec is false.
     */
    fun createSynchronousMediaCodec(codecNameToIgnore: String = ""): SynchronousMediaCodec {
        val mediaCodec = createMediaCodec(
            codecNameToIgnore = codecNameToIgnore,
            isSoftwareCodec = videoCodecInputParameters.codecParameters.isSoftwareCodec,
            mimeType = videoCodecInputParameters.codecParameters.mimeType,
        )

        AlarmVideoLogger.d("Creating MediaCodec with name: ${mediaCodec.name}")

        // log if our width and height are supported or not
        mediaCodec.isVideoSupported(
            width = videoCodecInputParameters.resolutionParameters.width,
            height = videoCodecInputParameters.resolutionParameters.height,
            frameRate = videoCodecInputParameters.videoQualityParameters.frameRate,
            bitRate = videoCodecInputParameters.videoQualityParameters.bitRate,
            mimeType = videoCodecInputParameters.codecParameters.mimeType,
        )

        val sdkIntVersion = Build.VERSION.SDK_INT
        // Vendor parameters exist only from API level S, so older devices just get a debug note.
        if (sdkIntVersion >= Build.VERSION_CODES.S) {
            @Suppress("NewApi")
            mediaCodec.logSupportedVendorParameters()
        } else {
            AlarmVideoLogger.d("Cannot log supportedVendorParameters because API version is too low")
        }

        return DefaultSynchronousMediaCodec(
            mediaCodecListener,
            mediaCodec,
            createMediaFormat(),
            videoCodecInputParameters.surface,
        )
    }

    /**
     * Creates a [MediaCodec] that can decode a given [mimeType].
     *
     * @param codecNameToIgnore a codec name that we should not use to create a [MediaCodec]
     * @param isSoftwareCodec check to always create a software [MediaCodec]
     * @param mimeType a mime type for decoding
     *
     */
    private fun createMediaCodec(codecNameToIgnore: String, isSoftwareCodec: Boolean, mimeType: String): MediaCodec {
        if (!isSoftwareCodec) {
            // The platform picks the decoder here, and codecNameToIgnore is not consulted.
            return MediaCodec.createDecoderByType(mimeType)
        }

        // Look up the codec names for the mime type,
        // limited to software codecs where the API level allows it

        val codecNamesByMime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getSoftwareCodecNamesByMime(mimeType = mimeType)
        } else {
            // Below Q, MediaCodecInfo.isSoftwareOnly is unavailable, so every decoder for the type
            // is listed, hardware ones included.
            getCodecNamesByMime(mimeType = mimeType)
        }

        // Example: names [x.decoder, y.decoder] with codecNameToIgnore "X.DECODER" leave
        // [y.decoder] because the match ignores case, so y.decoder is created.
        val remainingCodecNames = codecNamesByMime.filter {
            !it.equals(codecNameToIgnore, ignoreCase = true)
        }

        // If no candidate was found or every one was excluded, fall back to the platform's default
        // decoder for the type.
        return if (remainingCodecNames.isEmpty()) {
            MediaCodec.createDecoderByType(mimeType)
        } else {
            MediaCodec.createByCodecName(remainingCodecNames.first())
        }
    }

    private fun getCodecNamesByMime(
        mimeType: String,
    ): List<String> {
        return getCodecNamesByFilter { type, codecInfo ->
            !codecInfo.isEncoder && type.equals(mimeType, ignoreCase = true)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun getSoftwareCodecNamesByMime(
        mimeType: String,
    ): List<String> {
        return getCodecNamesByFilter { type, codecInfo ->
            !codecInfo.isEncoder && codecInfo.isSoftwareOnly && type.equals(mimeType, ignoreCase = true)
        }
    }

    @Suppress("NewApi")
    private fun getCodecNamesByFilter(
        codecFilter: (String, MediaCodecInfo) -> (Boolean),
    ): List<String> {
        // Emits a codec's name once for each of its supported types that passes the filter, in
        // MediaCodecList order, so the first element belongs to the first matching codec in that
        // list.
        return MediaCodecList(MediaCodecList.REGULAR_CODECS)
            .codecInfos.map { codecInfo ->
                codecInfo.supportedTypes.filter { type ->
                    codecFilter(type, codecInfo)
                }.map { codecInfo.name }
            }.flatten()
    }

    private fun createMediaFormat(): MediaFormat {
        // get params for the media format
        val resolutionParameters = videoCodecInputParameters.resolutionParameters
        val videoQualityParameters = videoCodecInputParameters.videoQualityParameters

        // create the media format
        val mediaFormat = MediaFormat.createVideoFormat(
            videoCodecInputParameters.codecParameters.mimeType,
            resolutionParameters.width,
            resolutionParameters.height,
        )

        mediaFormat.apply {
            // The maximum input size is width times height bytes; for example, 1920 x 1080 gives
            // 2,073,600.
            setInteger(
                MediaFormat.KEY_MAX_INPUT_SIZE,
                resolutionParameters.width * resolutionParameters.height,
            )
            setInteger(MediaFormat.KEY_BIT_RATE, videoQualityParameters.bitRate)
            setInteger(MediaFormat.KEY_FRAME_RATE, videoQualityParameters.frameRate)
        }
        return mediaFormat
    }
}
