package com.lorvirio.alarmmobile.android.videostreamer.codec

import android.view.Surface
import java.nio.ByteBuffer

/**
 * A video decoder whose calls run one after another on its own thread.
 */
interface SynchronousMediaCodec {
    val codecName: String

    fun startMediaCodec()

    fun queueBuffer(videoByteBuffer: ByteBuffer, isCodecConfig: Boolean, presentationTimeUs: Long)

    fun setOutputSurface(surface: Surface)

    fun stopAndReleaseMediaCodec()
}
