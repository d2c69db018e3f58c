package com.lorvirio.alarmmobile.android.videostreamer.codec

/**
 * This interface can be used to hook into different events that the [MediaCodec] fires during
 * its lifecycle. Whenever any of this interface methods are triggered, it might be prudent to
 * choose what to do next, since future calls to the [MediaCodec] have a possible chance to fail.
 */
interface MediaCodecListener {
    /**
     * This is called whenever we get a new aspect ratio, or initially render the first aspect
     * ratio.
     *
     * @param aspectRatio the aspect ratio ([height]/[width]) of the [MediaCodec]
     */
    fun onAspectRatioChanged(aspectRatio: Float)

    /**
     * This is called when there is some
     * [MediaCodec.CodecException] or [IllegalStateException] thrown AFTER the [MediaCodec]
     * has rendered AT LEAST ONE frame successfully.
     */
    fun onExceptionWithFramesRendered()

    /**
     * This is called when there is some exception thrown
     * before the [MediaCodec] has rendered any frame.
     */
    fun onExceptionWithNoRenderedFrames()
}
